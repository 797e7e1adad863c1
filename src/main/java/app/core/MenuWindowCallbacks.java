/*
 * Defines what a menu-hosting component must offer: it reports menu and overflow state, dismisses
 * the menu, takes a menu with its controller callback, and sets the window callback, title and
 * visibility flags.
 */
package app.core;

import android.view.Menu;
import android.view.Window;

public interface MenuWindowCallbacks
{
    boolean canShowOverflow();
    
    void dismissMenu();
    
    boolean hasMenuButton();
    
    boolean hasMenuIcon();
    
    boolean isMenuShowing();
    
    boolean isOverflowShowing();
    
    void setMenu(final Menu menu, final MenuController.Callback callback);
    
    void setMenuPrepared();
    
    void setVisibilityFlag(final int flag);
    
    void setWindowCallback(final Window.Callback callback);
    
    void setWindowTitle(final CharSequence title);
}
