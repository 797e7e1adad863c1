/*
 * Shows a MenuBuilder's visible items as a list. The inner MenuAdapter supplies the rows, and
 * onItemClick hands the tapped item back to the menu. The menu's expanded item, if any, is left
 * out of the list, so adapter positions from that point on are shifted by one. onSubMenuSelected
 * shows a submenu as an alert dialog, backed by a new presenter of this class that is registered
 * with the submenu's builder. The callback hears when a submenu opens and when the menu changes.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.R;

public final class MenuPresenter2 implements MenuPresenter, AdapterView.OnItemClickListener {

    public MenuAdapter adapter;
    private Context context;
    public LayoutInflater inflater;
    MenuBuilder menu;
    public MenuView menuView;
    int itemLayoutRes = R.layout.abc_list_menu_item_layout;
    private int itemIndex = 0;
    public MenuPresenter.Callback callback;

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
        }
        this.menu = menuBuilder;
        // Refreshing the adapter recomputes the hidden expanded index against the new menu before
        // the rows are redrawn.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setUpdateSuspended(boolean z) {
        // The flag itself is not read; the list is refreshed either way.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with nothing visible opens no dialog and returns false.
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        MenuDialogListener menuDialogListener = new MenuDialogListener(subMenuBuilder);
        MenuBuilder menuBuilder = menuDialogListener.menu;
        AlertDialog.Builder builder = new AlertDialog.Builder(menuBuilder.context);
        // The dialog gets its own presenter on the dialog builder's context, with the dialog
        // listener as that presenter's callback.
        menuDialogListener.menuAdapter = new MenuPresenter2(builder.params.context);
        menuDialogListener.menuAdapter.callback = menuDialogListener;
        MenuPresenter menuPresenter = menuDialogListener.menuAdapter;
        Context context = menuBuilder.context;
        // The builder holds the presenter only through a WeakReference, so this list alone does
        // not keep the presenter reachable.
        menuBuilder.presenters.add(new WeakReference<>(menuPresenter));
        menuPresenter.initForMenu(context, menuBuilder);
        menuBuilder.dialogOpen = true;
        MenuPresenter2 menuPresenter2 = menuDialogListener.menuAdapter;
        // The adapter is created after initForMenu has bound the menu, because its constructor
        // reads the menu's expanded item.
        if (menuPresenter2.adapter == null) {
            menuPresenter2.adapter = menuPresenter2.new MenuAdapter();
        }
        builder.params.adapter = menuPresenter2.adapter;
        builder.params.onClickListener = menuDialogListener;
        // A header view takes the place of the icon and title; the dialog params get one or the
        // other, never both.
        View view = menuBuilder.headerView;
        if (view != null) {
            builder.params.view = view;
        } else {
            Drawable drawable = menuBuilder.icon;
            builder.params.icon = drawable;
            builder.params.title = menuBuilder.title;
        }
        builder.params.onDismissListener = menuDialogListener;
        menuDialogListener.dialog = builder.create();
        menuDialogListener.dialog.setOnDismissListener(menuDialogListener);
        // The window attributes are edited before show, so they are in place when the dialog
        // window is added.
        WindowManager.LayoutParams attributes = menuDialogListener.dialog.getWindow().getAttributes();
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= 131072;
        menuDialogListener.dialog.show();
        // The presenter's own callback hears of the submenu only after the dialog is showing.
        if (this.callback != null) {
            this.callback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public final void onMenuChanged(MenuBuilder menuBuilder, boolean z) {
        if (this.callback != null) {
            // Any menu change is reported to the callback as a close of that menu.
            this.callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final boolean isMenuVisible() {
        // Reports the list as never visible, just as collapseItem and expandItem decline every
        // item.
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The click position goes through getMenuItem, so the hidden expanded item is skipped;
        // this presenter is passed along as the one acting.
        this.menu.performItemAction(this.adapter.getMenuItem(i), this, 0);
    }

    @Override
    public final boolean collapseItem(MenuItem2 menuItem2) {
        return false;
    }

    @Override
    public final boolean expandItem(MenuItem2 menuItem2) {
        return false;
    }

    /**
     * Binds the context and inflater immediately, so a presenter made for a dialog can inflate
     * rows as soon as its adapter asks.
     */
    public MenuPresenter2(Context context2) {
        this();
        this.context = context2;
        this.inflater = LayoutInflater.from(this.context);
    }

    private MenuPresenter2() {
    }

    public final class MenuAdapter extends BaseAdapter {

        /**
         * -1 means no item is hidden; otherwise it is the index in visibleItems of the expanded
         * item that is left out of the list.
         */
        private int expandedIndex = -1;

        @Override
        public final Object getItem(int i) {
            return getMenuItem(i);
        }

        public MenuAdapter() {
            findExpandedIndex();
        }

        @Override
        public final int getCount() {
            MenuBuilder menuBuilder = MenuPresenter2.this.menu;
            menuBuilder.ensureVisibleItems();
            int size = menuBuilder.visibleItems.size();
            // One row fewer when an item is hidden: 5 visible items with expandedIndex 2 give 4
            // rows.
            if (this.expandedIndex < 0) {
                return size;
            }
            return size - 1;
        }

        public final MenuItem2 getMenuItem(int i) {
            MenuBuilder menuBuilder = MenuPresenter2.this.menu;
            menuBuilder.ensureVisibleItems();
            ArrayList<MenuItem2> arrayList = menuBuilder.visibleItems;
            int i2 = i;
            // Positions at or past the hidden item shift up one. With expandedIndex 2, positions 0
            // and 1 map to 0 and 1, position 2 maps to 3, and position 3 maps to 4.
            if (this.expandedIndex >= 0 && i2 >= this.expandedIndex) {
                i2++;
            }
            return arrayList.get(i2);
        }

        @Override
        public final long getItemId(int i) {
            // Ids are plain positions, so they change whenever the items shift.
            return (long) i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused as is. Only a null view inflates itemLayoutRes, and
            // the new row is not attached to the parent.
            if (view == null) {
                LayoutInflater layoutInflater = MenuPresenter2.this.inflater;
                int i2 = MenuPresenter2.this.itemLayoutRes;
                view = layoutInflater.inflate(i2, viewGroup, false);
            }
            ((ZoomController.TouchState) view).setState(getMenuItem(i));
            return view;
        }

        private void findExpandedIndex() {
            MenuBuilder menuBuilder = MenuPresenter2.this.menu;
            MenuItem2 menuItem2 = menuBuilder.expandedItem;
            // Items are compared by identity. If there is no expanded item, or it is not among the
            // visible items, the index falls back to -1.
            if (menuItem2 != null) {
                menuBuilder.ensureVisibleItems();
                ArrayList<MenuItem2> arrayList = menuBuilder.visibleItems;
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    if (arrayList.get(i) != menuItem2) {
                        i++;
                    } else {
                        this.expandedIndex = i;
                        return;
                    }
                }
            }
            this.expandedIndex = -1;
        }

        @Override
        public final void notifyDataSetChanged() {
            // Recomputing the hidden index before notifying keeps getCount and getMenuItem in step
            // with the menu when the list queries them again.
            findExpandedIndex();
            super.notifyDataSetChanged();
        }
    }
}
