/*
 * Defines the contract for objects that present a MenuBuilder. An implementation is set up with a
 * Context and a menu, told when the menu changes, and asked to expand or collapse items and to
 * open submenus. Through Callback it reports menu closing and submenu opening back to its owner.
 */
package app.core;

import android.content.Context;

public interface MenuPresenter
{
    void initForMenu(final Context context, final MenuBuilder menu);
    
    boolean collapseItem(final MenuItem2 item);
    
    boolean expandItem(final MenuItem2 item);
    
    boolean isMenuVisible();
    
    void onMenuChanged(final MenuBuilder menu, final boolean allClosing);
    
    boolean onSubMenuSelected(final SubMenuBuilder subMenu);
    
    void setCallback(final Callback callback);
    
    void setUpdateSuspended(final boolean suspended);
    
    public interface Callback
    {
        void onCloseMenu(final MenuBuilder menu, final boolean allClosing);
        
        boolean onOpenSubMenu(final MenuBuilder subMenu);
    }
}
