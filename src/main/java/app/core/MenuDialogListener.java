/*
 * Connects an alert dialog that shows a menu to its MenuBuilder. A complete MENU or BACK press
 * closes the menu, a dialog click runs the chosen item, and dismissal or menu closing is passed
 * between dialog and presenter. presenter and alertDialog are assigned from outside after
 * construction and must be set before the dialog delivers events.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

final class MenuDialogListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenter.Callback {

    MenuBuilder menuBuilder;

    MenuPresenter2 presenter;

    AlertDialog alertDialog;

    public MenuDialogListener(MenuBuilder menu) {
        menuBuilder = menu;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        View decor;
        KeyEvent.DispatcherState ds;
        // A press counts only when the decor view's dispatcher state tracked its first down event.
        // The matching up event, if not canceled, then closes the menu and dismisses the dialog.
        // Other keys, repeats and untracked events fall through to performShortcut.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window w = alertDialog.getWindow();
                if (w != null && (decor = w.getDecorView()) != null
                        && (ds = decor.getKeyDispatcherState()) != null) {
                    ds.startTracking(event, this);
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window w = alertDialog.getWindow();
                if (w != null && (decor = w.getDecorView()) != null
                        && (ds = decor.getKeyDispatcherState()) != null
                        && ds.isTracking(event)) {
                    menuBuilder.close(true);
                    dialog.dismiss();
                    return true;
                }
            }
        }
        return menuBuilder.performShortcut(keyCode, event, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Tells the presenter the menu changed, with the closing flag set to true, whatever caused
        // the dismissal.
        presenter.onMenuChanged(menuBuilder, true);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Acts only for its own menu or when all menus are closing, so a submenu closing alone
        // leaves the dialog open.
        if (!allMenusAreClosing && menu != menuBuilder) {
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The presenter's adapter is created lazily on first use.
        if (presenter.adapter == null) {
            presenter.adapter = presenter.new MenuItemsAdapter();
        }
        // which is the clicked row position, and it indexes the presenter's adapter to find the
        // item to run.
        menuBuilder.performItemAction((MenuItem2) presenter.adapter.getItem(which), null, 0);
    }
}
