package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.R;

final class MenuCascadePopup extends MenuPopupBase implements View.OnKeyListener, PopupWindow.OnDismissListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener, MenuViews.MenuViewCallback
{

    /**
     * All of the menus yet to be added. Set to empty when shown.
     */
    private final List<MenuBuilder> pendingMenus = new LinkedList<>();

    /**
     * List of the currently open popup windows. As new menus are added,
     * they are pushed onto the list. When dismissing, menus are removed
     * in LIFO order.
     */
    final List<PopupLevel> levels = new ArrayList<>();

    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this;

    private final View.OnAttachStateChangeListener attachStateListener = this;

    private final MenuViews.MenuViewCallback menuViewCallback = this;

    private final Context context;

    private final int styleAttr;

    private final int styleRes;

    /**
     * The view the dropdown anchors itself to.
     */
    private View anchorView;

    /**
     * Anchor view captured when the popup is shown.
     */
    private View attachedView;

    private boolean forceShowIcon;

    /**
     * Absolute gravity of the dropdown.
     */
    private int gravity = 0;

    /**
     * Gravity as set, before resolving it against the anchor's layout direction.
     */
    private int rawGravity = 0;

    private final boolean hasOverflowIcon;

    /**
     * Direction in which the next cascading menu opens: 1 for right, 0 for left.
     */
    private int cascadeDirection;

    /**
     * Parent menu presenter callback.
     */
    private MenuPresenter.Callback presenterCallback;

    private PopupWindow.OnDismissListener dismissListener;

    /**
     * View tree observer on the menu anchor view.
     */
    private ViewTreeObserver treeObserver;

    /**
     * When set, closed levels are dismissed without exit transitions or animations.
     */
    boolean animateExit;

    /**
     * True if the menu's header title should be shown above the first level.
     */
    private boolean showTitle;

    private boolean hasHorizontalOffset;

    private boolean hasVerticalOffset;

    /**
     * Horizontal offset applied to the first level when set.
     */
    private int horizontalOffset;

    /**
     * Vertical offset applied to the first level when set.
     */
    private int verticalOffset;

    /**
     * Maximum width for menu item views.
     */
    private final int menuMaxWidth;

    final Handler handler;

    // ===========================================================
    // Constructor
    // ===========================================================

    public MenuCascadePopup(Context context, View anchorView, int styleAttr, int styleRes, boolean hasOverflowIcon)
    {
        this.context = context;
        this.anchorView = anchorView;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
        this.hasOverflowIcon = hasOverflowIcon;
        this.forceShowIcon = false;

        this.cascadeDirection = (LayoutDirectionUtil.getLayoutDirection(this.anchorView) == View.LAYOUT_DIRECTION_RTL) ? 0 : 1;

        final Resources res = context.getResources();
        this.menuMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.handler = new Handler();
    }

    @Override
    public void setForceShowIcon(boolean forceShow)
    {
        this.forceShowIcon = forceShow;
    }

    /**
     * Creates a modal popup for one menu level.
     */
    private MenuListPopupWindow createPopup()
    {
        final MenuListPopupWindow popup = new MenuListPopupWindow(context, styleAttr, styleRes);

        popup.hoverListener = menuViewCallback;
        popup.setOnDismissListener(this);
        popup.setOnItemClickListener(this);

        popup.setAnchorView(this.anchorView);
        popup.setDropDownGravity(this.gravity);
        popup.setModal(true);

        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

        return popup;
    }

    @Override
    public void show()
    {
        if (isShowing())
        {
            return;
        }

        // Display all pending menus.
        for (MenuBuilder menu : pendingMenus)
        {
            showMenu(menu);
        }

        pendingMenus.clear();

        attachedView = anchorView;
        if (attachedView != null)
        {
            final boolean addGlobalListener = treeObserver == null;
            treeObserver = attachedView.getViewTreeObserver();

            if (addGlobalListener)
            {
                treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }

            attachedView.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    @Override
    public void dismissAll()
    {
        final int count = levels.size();
        if (count <= 0)
        {
            return;
        }

        PopupLevel[] popupLevels = levels.toArray(new PopupLevel[count]);

        // Close shown popups from highest to lowest.
        for (int i = count - 1; i >= 0; --i)
        {
            final PopupLevel level = popupLevels[i];
            if (level.popup.isShowing())
            {
                level.popup.dismiss();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_MENU))
        {
            dismissAll();
            return true;
        }

        return false;
    }

    /**
     * Determines the direction of the next cascading menu from the position
     * of the most recently added menu and the width of the next one.
     */
    private int getNextDirection(int nextMenuWidth)
    {
        // Menu is added to the top of the stack.
        final ListView prevMenuView = levels.get(levels.size() - 1).popup.getListView();

        // Position of the open dropdown on screen.
        final int[] popupPos = new int[2];
        prevMenuView.getLocationOnScreen(popupPos);

        final Rect windowFrame = new Rect();
        attachedView.getWindowVisibleDisplayFrame(windowFrame);

        if (cascadeDirection == 1)
        {
            // Expanding to the right: flip if the next menu would pass the right edge of the frame.
            if (popupPos[0] + prevMenuView.getWidth() + nextMenuWidth > windowFrame.right)
            {
                return 0;
            }
            return 1;
        }

        // Expanding to the left: flip if the next menu would pass the left edge of the screen.
        if (popupPos[0] - nextMenuWidth < 0)
        {
            return 1;
        }
        return 0;
    }

    @Override
    public void addMenu(MenuBuilder menu)
    {
        final Context context = this.context;
        menu.presenters.add(new WeakReference(this));
        initForMenu(context, menu);

        menu.shown = true;

        // Only display immediately if the dropdown is up.
        if (isShowing())
        {
            showMenu(menu);
        }
        else
        {
            pendingMenus.add(menu);
        }
    }

    private void showMenu(MenuBuilder menu)
    {
        final Context context = this.context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        final MenuAdapter adapter = new MenuAdapter(menu, inflater, hasOverflowIcon);

        if (!isShowing() && forceShowIcon)
        {
            adapter.forceShowIcon = true;
        }
        else if (isShowing())
        {
            adapter.forceShowIcon = MenuPopupBase.shouldForceShowIcon(menu);
        }

        final int nextMenuWidth = measureContentWidth(adapter, null, context, menuMaxWidth);
        final MenuListPopupWindow popup = createPopup();
        popup.setAdapter(adapter);
        popup.setContentWidth(nextMenuWidth);
        popup.setDropDownGravity(gravity);

        final View shownAnchorView;
        final MenuCascadePopup.PopupLevel parentLevel;
        if (levels.size() > 0)
        {
            final int lastIdx = levels.size() - 1;
            parentLevel = levels.get(lastIdx);
            shownAnchorView = findViewForMenu(parentLevel, menu);
        }
        else
        {
            parentLevel = null;
            shownAnchorView = null;
        }

        if (shownAnchorView != null)
        {
            popup.disableTouchModal();

            if (Build.VERSION.SDK_INT >= 23)
            {
                popup.popupWindow.setEnterTransition(null);
            }

            final int nextDirection = getNextDirection(nextMenuWidth);
            final boolean shouldExpandRight = nextDirection == 1;
            cascadeDirection = nextDirection;

            final int[] anchorLocation = new int[2];
            final int[] parentLocation = new int[2];
            final int xOffset;
            final int yOffset;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                popup.setAnchorView(shownAnchorView);
                xOffset = 0;
                yOffset = 0;
            }
            else
            {
                anchorView.getLocationOnScreen(anchorLocation);
                shownAnchorView.getLocationOnScreen(parentLocation);
                xOffset = parentLocation[0] - anchorLocation[0];
                yOffset = parentLocation[1] - anchorLocation[1];
            }

            final int horizontalOffset;
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT)
            {
                if (shouldExpandRight)
                {
                    horizontalOffset = xOffset + nextMenuWidth;
                }
                else
                {
                    horizontalOffset = xOffset - shownAnchorView.getWidth();
                }
            }
            else
            {
                if (shouldExpandRight)
                {
                    horizontalOffset = xOffset + shownAnchorView.getWidth();
                }
                else
                {
                    horizontalOffset = xOffset - nextMenuWidth;
                }
            }

            popup.setHorizontalOffset(horizontalOffset);
            popup.setOverlapAnchor(true);
            popup.setVerticalOffset(yOffset);
        }
        else
        {
            if (hasHorizontalOffset)
            {
                popup.setHorizontalOffset(horizontalOffset);
            }

            if (hasVerticalOffset)
            {
                popup.setVerticalOffset(verticalOffset);
            }

            popup.setPopupFlags(popupFlags);
        }

        final MenuCascadePopup.PopupLevel level = new MenuCascadePopup.PopupLevel(popup, menu, cascadeDirection);
        levels.add(level);
        popup.show();

        final ListView listView = popup.getListView();
        listView.setOnKeyListener(this);

        // Show the menu's header title above the first level.
        if (parentLevel == null && showTitle && menu.headerTitle != null)
        {
            final FrameLayout titleItemView = (FrameLayout)inflater.inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            final TextView titleView = titleItemView.findViewById(android.R.id.title);
            titleItemView.setEnabled(false);
            titleView.setText(menu.headerTitle);
            listView.addHeaderView(titleItemView, null, false);

            // Show again now that the header was added.
            popup.show();
        }
    }

    /**
     * Searches for an item holding the given sub-menu in the provided
     * menu. This will return a reference to the parent menu item.
     */
    private static MenuItem findParentItem(MenuBuilder parentMenu, MenuBuilder submenu)
    {
        final int count = parentMenu.size();
        for (int i = 0; i < count; ++i)
        {
            final MenuItem item = parentMenu.getItem(i);
            if (item.hasSubMenu() && submenu == item.getSubMenu())
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Finds the view representing the given menu for a specified parent level.
     */
    private static View findViewForMenu(MenuCascadePopup.PopupLevel parentLevel, MenuBuilder menu)
    {
        // Locate the corresponding menu item for the submenu.
        final MenuItem item = findParentItem(parentLevel.menu, menu);
        if (item == null)
        {
            // This menu isn't in the parent.
            return null;
        }

        // Search through all visible items in the parent.
        final ListView listView = parentLevel.popup.getListView();
        final ListAdapter listAdapter = listView.getAdapter();

        final int headersCount;
        final MenuAdapter menuAdapter;

        if (listAdapter instanceof HeaderViewListAdapter)
        {
            final HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)listAdapter;
            headersCount = headerAdapter.getHeadersCount();
            menuAdapter = (MenuAdapter)headerAdapter.getWrappedAdapter();
        }
        else
        {
            headersCount = 0;
            menuAdapter = (MenuAdapter)listAdapter;
        }

        // Find the menu item.
        int itemPosition = AdapterView.INVALID_POSITION;

        final int itemCount = menuAdapter.getCount();
        for (int i = 0; i < itemCount; i++)
        {
            if (item == menuAdapter.getMenuItem(i))
            {
                itemPosition = i;
                break;
            }
        }

        if (itemPosition == AdapterView.INVALID_POSITION)
        {
            return null;
        }

        // Map from the adapter position back to the visible list view position.
        final int visiblePosition = itemPosition + headersCount - listView.getFirstVisiblePosition();
        if (visiblePosition < 0 || visiblePosition >= listView.getChildCount())
        {
            return null;
        }

        return listView.getChildAt(visiblePosition);
    }

    @Override
    public boolean isShowing()
    {
        return levels.size() > 0 && levels.get(0).popup.isShowing();
    }

    @Override
    public void onDismiss()
    {
        PopupLevel dismissedLevel = null;
        final int count = levels.size();
        for (int i = 0; i < count; ++i)
        {
            final MenuCascadePopup.PopupLevel level = levels.get(i);
            // Find the first level whose popup is no longer showing.
            if (!level.popup.isShowing())
            {
                dismissedLevel = level;
                break;
            }
        }

        if (dismissedLevel != null)
        {
            dismissedLevel.menu.close(false /* closeAllMenus */);
        }
    }

    @Override
    public void notifyAdapters(boolean cascading)
    {
        for (PopupLevel level : levels)
        {
            final ListAdapter adapter = level.popup.getListView().getAdapter();
            final MenuAdapter wrapper;
            if (adapter instanceof HeaderViewListAdapter)
            {
                wrapper = (MenuAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
            }
            else
            {
                wrapper = (MenuAdapter)adapter;
            }
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenterCallback(MenuPresenter.Callback presenterCallback)
    {
        this.presenterCallback = presenterCallback;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu)
    {
        // Check if the submenu was already visible.
        for (PopupLevel level : levels)
        {
            if (subMenu == level.menu)
            {
                // This submenu is already showing. Forward focus to it.
                level.popup.getListView().requestFocus();
                return true;
            }
        }

        if (subMenu.hasVisibleItems())
        {
            addMenu(subMenu);
            if (presenterCallback != null)
            {
                presenterCallback.onOpenSubMenu(subMenu);
            }

            return true;
        }

        return false;
    }

    @Override
    public void closeMenuLevel(MenuBuilder parent, boolean allMenusAreClosing)
    {
        // Close all child menus first.
        final int count = levels.size();
        final int index;
        int found = -1;
        for (int i = 0; i < count; ++i)
        {
            if (parent == levels.get(i).menu)
            {
                found = i;
                break;
            }
        }

        index = found;
        if (index < 0)
        {
            return;
        }

        final int nextIndex = index + 1;
        if (nextIndex < levels.size())
        {
            levels.get(nextIndex).menu.close(false /* closeAllMenus */);
        }

        final MenuCascadePopup.PopupLevel toRemove = levels.remove(index);
        toRemove.menu.removeMenuPresenter(this);

        if (this.animateExit)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                toRemove.popup.popupWindow.setExitTransition(null);
            }

            toRemove.popup.setAnimationStyle(0);
        }
        toRemove.popup.dismiss();

        final int currentCount = levels.size();
        cascadeDirection = (currentCount > 0) ? levels.get(currentCount - 1).position : (LayoutDirectionUtil.getLayoutDirection(this.anchorView) == View.LAYOUT_DIRECTION_RTL ? 0 : 1);

        if (currentCount == 0)
        {
            // All popups are closed.
            dismissAll();

            if (presenterCallback != null)
            {
                presenterCallback.onCloseMenu(parent, true);
            }

            // Clean up the view tree observer reference.
            if (treeObserver != null)
            {
                if (treeObserver.isAlive())
                {
                    treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                }
                treeObserver = null;
            }

            attachedView.removeOnAttachStateChangeListener(attachStateListener);

            dismissListener.onDismiss();
        }
        else if (allMenusAreClosing)
        {
            // Close parents.
            levels.get(0).menu.close(false /* closeAllMenus */);
        }
    }

    @Override
    public boolean canExpandItem()
    {
        return false;
    }

    @Override
    public void setGravity(int gravity)
    {
        if (rawGravity != gravity)
        {
            rawGravity = gravity;
            // Resolve against the anchor's layout direction.
            this.gravity = GravityUtil.getAbsoluteGravity(this.rawGravity, LayoutDirectionUtil.getLayoutDirection(this.anchorView));
        }
    }

    @Override
    public void setAnchorView(View anchor)
    {
        if (anchorView != anchor)
        {
            anchorView = anchor;
            gravity = GravityUtil.getAbsoluteGravity(rawGravity, LayoutDirectionUtil.getLayoutDirection(this.anchorView));
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener)
    {
        dismissListener = listener;
    }

    /**
     * Returns the list view of the topmost level, or null when none is open.
     */
    @Override
    public ListView getListView()
    {
        if (levels.isEmpty())
        {
            return null;
        }
        else
        {
            final int lastIndex = levels.size() - 1;
            final PopupLevel lastLevel = levels.get(lastIndex);
            return lastLevel.popup.getListView();
        }
    }

    @Override
    public void setHorizontalOffset(int pixels)
    {
        hasHorizontalOffset = true;
        horizontalOffset = pixels;
    }

    @Override
    public void setVerticalOffset(int pixels)
    {
        hasVerticalOffset = true;
        verticalOffset = pixels;
    }

    @Override
    public void setShowTitle(boolean showTitle)
    {
        this.showTitle = showTitle;
    }

    @Override
    protected boolean supportsSubMenuHeader()
    {
        return false;
    }

    @Override
    public void onGlobalLayout()
    {
        if (isShowing())
        {
            // Dismiss when the anchor is gone or hidden, otherwise show every level again.
            if (!levels.isEmpty() && !levels.get(0).popup.isModal())
            {
                final View anchor = this.attachedView;
                if (anchor == null || !anchor.isShown())
                {
                    dismissAll();
                }
                else
                {
                    for (PopupLevel level : levels)
                    {
                        level.popup.show();
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v)
    {

    }

    @Override
    public void onViewDetachedFromWindow(View v)
    {
        if (treeObserver != null)
        {
            if (!treeObserver.isAlive())
            {
                treeObserver = v.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item)
    {
        // Remove the callbacks posted for this menu.
        handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, final MenuItem item)
    {
        // Something new was hovered in this menu, so remove all callbacks.
        handler.removeCallbacksAndMessages(null);

        final int count = levels.size();
        int index;
        int found = -1;
        for (int i = 0; i < count; ++i)
        {
            if (menu == levels.get(i).menu)
            {
                found = i;
                break;
            }
        }

        index = found;
        if (index == -1)
        {
            // Menu is not currently shown.
            return;
        }

        final int nextIndex = index + 1;
        final PopupLevel nextLevel = nextIndex < levels.size() ? levels.get(nextIndex) : null;

        // Run the hover action after 200 ms.
        final Runnable runnable = new MenuItemPopulator(this, nextLevel, item, menu);
        final long uptimeMillis = SystemClock.uptimeMillis() + 200;
        handler.postAtTime(runnable, menu, uptimeMillis);
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    /**
     * An internal container used to keep track of nested popup menus.
     */
    static final class PopupLevel
    {
        public final MenuListPopupWindow popup;

        public final MenuBuilder menu;

        /**
         * Direction this level opened in: 1 for right, 0 for left.
         */
        public final int position;

        public PopupLevel(MenuListPopupWindow popup, MenuBuilder menu, int position)
        {
            this.popup = popup;
            this.menu = menu;
            this.position = position;
        }
    }

}
