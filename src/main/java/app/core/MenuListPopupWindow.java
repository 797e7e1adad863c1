/*
 * Provides a popup menu list whose rows report hover changes and respond to directional keys.
 * createDropDownListView builds a HoverListView and registers the popup as its hover listener. The
 * list tracks which item is under the pointer, and the popup forwards each change to its public
 * hoverListener, if one is set. A static initializer looks up a boolean-taking method declared on
 * PopupWindow by reflection. clearPopupFlag later calls that method with false on the popup, and
 * does nothing if the lookup failed.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuListPopupWindow
        extends TransitionPopup
        implements MenuViews.MenuViewCallback {

    public static final class HoverListView extends DropDownListView {

        private MenuViews.MenuViewCallback hoverListener;

        /**
         * Item found under the pointer at the last hover event, or null; compared by reference to
         * detect a change.
         */
        private MenuItem hoveredItem;

        /**
         * Chooses which arrow key moves into a submenu and which backs out. In a right-to-left
         * layout, left moves forward and right goes back; otherwise it is the reverse.
         */
        public HoverListView(Context context, boolean z) {
            super(context, z);
            Configuration configuration = context.getResources().getConfiguration();
            // Configuration.getLayoutDirection exists only from API 17, so older devices always
            // use the left-to-right mapping.
            if (Build.VERSION.SDK_INT >= 17 && View.LAYOUT_DIRECTION_RTL == configuration.getLayoutDirection()) {
                forwardKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
                backKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            } else {
                forwardKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
                backKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            }
        }

        final int backKeyCode;

        final int forwardKeyCode;

        public final void setHoverListener(MenuViews.MenuViewCallback listener) {
            hoverListener = listener;
        }

        /**
         * The forward key clicks the selected row only when it is enabled and has a submenu, but
         * it is consumed either way. The back key clears the selection and closes the adapter's
         * menu with false. With no selected row, or any other key, the base class handles the
         * event.
         */
        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            ListMenuItemView selectedView = (ListMenuItemView) getSelectedView();
            if (selectedView != null && keyCode == forwardKeyCode) {
                if (selectedView.isEnabled() && selectedView.itemData.hasSubMenu()) {
                    performItemClick(selectedView, getSelectedItemPosition(), getSelectedItemId());
                }
                return true;
            } else if (selectedView != null && keyCode == backKeyCode) {
                setSelection(AdapterView.INVALID_POSITION);
                ((MenuAdapter) getAdapter()).menu.close(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final boolean onHoverEvent(final MotionEvent event) {
            if (hoverListener != null) {
                ListAdapter adapter = getAdapter();
                int headersCount = 0;
                MenuAdapter menuAdapter;
                // Header views wrap the menu adapter, so the header count is kept to shift list
                // positions back to menu item indices.
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                    headersCount = headerAdapter.getHeadersCount();
                    menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
                } else {
                    menuAdapter = (MenuAdapter) adapter;
                }

                MenuItem menuItem = null;
                final int position;
                // A hover exit, or a point over no row, leaves menuItem null, which ends any
                // current hover.
                if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT
                        && (position = pointToPosition((int) event.getX(), (int) event.getY())) != INVALID_POSITION) {
                    // With one header, list position 3 maps to menu item 2. Positions over headers
                    // or footers fall outside 0 to count-1 and leave menuItem null.
                    final int itemPosition = position - headersCount;
                    if (itemPosition >= 0 && itemPosition < menuAdapter.getCount()) {
                        menuItem = menuAdapter.itemAt(itemPosition);
                    }
                }

                final MenuItem oldMenuItem = hoveredItem;
                // Notifies only when the hovered item changes, and sends the old item's exit
                // before the new item's enter.
                if (oldMenuItem != menuItem) {
                    final MenuBuilder menu = menuAdapter.menu;
                    if (oldMenuItem != null) {
                        hoverListener.onItemHoverExit(menu, oldMenuItem);
                    }
                    hoveredItem = menuItem;
                    if (menuItem != null) {
                        hoverListener.onItemHoverEnter(menu, menuItem);
                    }
                }
            }

            // The base hover handling still runs for every event, whether or not a listener is
            // set.
            return super.onHoverEvent(event);
        }
    }

    /**
     * Receives hover changes forwarded from the list; while null, they are dropped.
     */
    public MenuViews.MenuViewCallback hoverListener;

    public MenuListPopupWindow(Context context, int styleAttr, int styleRes) {
        super(context, null, styleAttr, styleRes);
    }

    /**
     * Set only in the static initializer; stays null when the lookup fails, which makes
     * clearPopupFlag a no-op.
     */
    private static Method popupFlagMethod;

    /**
     * Invokes the reflectively looked-up popup method with {@code false}, if it was found.
     */
    public final void clearPopupFlag() {
        if (popupFlagMethod != null) {
            try {
                // Any exception from the reflective call, including access or invocation failures,
                // is caught and only logged at info level.
                popupFlagMethod.invoke(popup, false);
            } catch (Exception e) {
                Log.i(decode(new byte[]{}).intern(), decode(new byte[]{}).intern());
            }
        }
    }

    /**
     * Creates the drop-down list view and registers this popup as its hover listener.
     *
     * @param context the context.
     * @return HoverListView widget instance.
     */
    @Override
    final DropDownListView createDropDownListView(Context context, boolean z) {
        MenuListPopupWindow.HoverListView hoverListView = new MenuListPopupWindow.HoverListView(context, z);
        hoverListView.setHoverListener(this);
        return hoverListView;
    }

    /**
     * Forwards the hover-enter event to the registered listener, if any.
     * @param menu the menu the item belongs to
     * @param item the item that is now hovered
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        if (this.hoverListener != null) {
            this.hoverListener.onItemHoverEnter(menu, item);
        }
    }

    /**
     * Forwards the hover-exit event to the registered listener, if any.
     * @param menu the menu the item belongs to
     * @param item the item that is no longer hovered
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        if (this.hoverListener != null) {
            this.hoverListener.onItemHoverExit(menu, item);
        }
    }

    private static char[] decodeTable = {};

    private static int decodeOffset = 197;

    static {
        // Runs once at class load; a missing method is logged instead of thrown, so class
        // initialization still succeeds.
        try {
            popupFlagMethod = PopupWindow.class
                    .getDeclaredMethod(decode(new byte[]{}).intern(), boolean.class);
        } catch (NoSuchMethodException e) {
            Log.i(decode(new byte[]{}).intern(), decode(new byte[]{}).intern());
        }
    }

    // Decodes an obfuscated string constant by reverse table lookup.
    private static String decode(byte[] data) {
        char[] table = decodeTable;
        int offset = decodeOffset;
        int length = data.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Reads the input bytes from last to first. Each signed byte plus 127 is a table
            // index, so byte -127 reads slot 0, and the offset is subtracted from the char found
            // there.
            result[i] = (char) (table[data[length - 1 - i] + 127] - offset);
        }
        return new String(result);
    }

}
