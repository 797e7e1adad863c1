/*
 * Defines the operations that a toolbar-like bar must provide to its callers. These cover the
 * title, the icon, the logo, the navigation icon and progress, as well as the display-option flags
 * and visibility. They also cover the menu and its overflow popup, collapsible action views, and
 * saving view-hierarchy state. The menu is set together with a controller callback, or the
 * controller and menu-model callbacks are set as a pair. Implementations decide how each call is
 * applied.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface ToolbarActions
{
    /**
     * Returns a `VisibilityAnimator` for moving to the given visibility over the given duration.
     */
    VisibilityAnimator animateToVisibility(final int visibility, final long duration);
    
    void clearMenu();
    
    void collapseActionView();
    
    void dismissPopupMenus();
    
    Context getContext();
    
    ViewGroup getCustomView();
    
    int getDisplayOptions();
    
    Menu getMenu();
    
    boolean hasExpandedActionView();
    
    boolean hasIcon();
    
    boolean hasLogo();
    
    boolean hasMenu();
    
    boolean hasOverflowMenu();
    
    void hideTitle();
    
    void invalidateMenu();
    
    boolean isOverflowMenuShowing();
    
    void resetNavigation();
    
    void saveHierarchyState();
    
    void setDisplayOptions(final int options);
    
    void setIconDrawable(final Drawable icon);
    
    void setLogoDrawable(final Drawable logo);
    
    void setMenu(final Menu menu, final MenuController.Callback callback);
    
    /**
     * Sets the controller callback and the menu-model callback in one call.
     */
    void setMenuCallbacks(final MenuController.Callback presenterCallback, final MenuModel.Callback menuCallback);
    
    void setNavigationIcon(final int resId);
    
    void setProgress(final int progress);
    
    void setTitleRes(final int resId);
    
    void setTitleText(final CharSequence title);
    
    void setVisibility(final int visibility);
    
    void setWindowCallback(final Window.Callback callback);
    
    void showTitle();
}
