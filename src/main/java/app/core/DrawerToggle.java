/*
 * Connects a DrawerLayout to a ToolbarView's navigation button. Clicks toggle the start drawer
 * while drawerIndicatorEnabled is true and otherwise go to toolbarNavigationClickListener. As a
 * DrawerListener it moves the arrow drawable to its end position and switches the button's content
 * description on every open or close, so the icon follows the drawer's visibility.
 */
package app.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Ties the drawer to the toolbar's navigation button: the button opens and closes the drawer while the
 * indicator is enabled, else it runs toolbarNavigationClickListener (like ActionBarDrawerToggle).
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable slider;
    public View.OnClickListener toolbarNavigationClickListener;
    public boolean drawerIndicatorEnabled = true;
    public final int openDrawerContentDescRes = R.string.drawer_open;
    public final int closeDrawerContentDescRes = R.string.drawer_close;
    private final ToolbarView toolbar;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, ToolbarView toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.slider = new DrawerArrowDrawable(toolbar.getContext());
        // The listener reads the fields at click time, so later changes to drawerIndicatorEnabled
        // or toolbarNavigationClickListener take effect without registering again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerIndicatorEnabled) {
                    toggle();
                } else if (toolbarNavigationClickListener != null) {
                    toolbarNavigationClickListener.onClick(view);
                }
            }
        });
    }

    private void toggle() {
        // The layout must hold a start drawer, since the result goes straight to isDrawerOpen.
        View drawer = this.drawerLayout.findDrawerWithGravity(Gravity.START);
        if (DrawerLayout.isDrawerOpen(drawer)) {
            this.drawerLayout.closeDrawer(drawer);
        } else {
            this.drawerLayout.openDrawer(drawer);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        // Does nothing when unchanged, so repeated calls do not reset the icon.
        if (enabled == this.drawerIndicatorEnabled) {
            return;
        }
        this.drawerIndicatorEnabled = enabled;
        if (enabled) {
            View drawer = this.drawerLayout.findDrawerWithGravity(Gravity.START);
            // The description names the next action: with the drawer open, the button is labelled
            // to close it.
            setActionBarUpIndicator(this.slider, drawer != null && DrawerLayout.isDrawerOpen(drawer)
                    ? this.closeDrawerContentDescRes : this.openDrawerContentDescRes);
        } else {
            // Disabling removes the navigation icon and passes 0 as the description resource.
            setActionBarUpIndicator(null, 0);
        }
    }

    /** 0 shows the bars (closed), 1 the arrow (open). */
    public void setPosition(float position) {
        // flip changes only at the ends; a value in between, such as 0.5, keeps the last flip and
        // changes only progress.
        if (position == 1.0F) {
            this.slider.flip = true;
        } else if (position == 0.0F) {
            this.slider.flip = false;
        }
        this.slider.progress = position;
        // invalidateSelf makes the drawable redraw with the new progress.
        this.slider.invalidateSelf();
    }

    public void setActionBarUpIndicator(Drawable indicator, int contentDescRes) {
        this.toolbar.setNavigationIcon(indicator);
        this.toolbar.setNavigationContentDescription(contentDescRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The position moves even with the indicator off, so the drawable is right when the
        // indicator is enabled again.
        setPosition(1.0F);
        if (this.drawerIndicatorEnabled) {
            setActionBarUpIndicator(this.slider, this.closeDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        if (this.drawerIndicatorEnabled) {
            setActionBarUpIndicator(this.slider, this.openDrawerContentDescRes);
        }
    }
}
