/*
 * A FrameLayout whose children with horizontal layout_gravity act as drawers. Open means visible:
 * openDrawer and closeDrawer flip visibility and then notify listeners, closeDrawers closes each
 * drawer child, and lock mode 1 blocks opening and closes everything. Drawers are found by
 * resolving START and END against the layout direction, so the same XML works left-to-right and
 * right-to-left.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Content with side drawers (children with a start or end layout_gravity). A drawer is open while it is
 * visible; drawers start closed and open or close at once (no slide).
 */
public class DrawerLayout extends FrameLayout {
    public List<DrawerListener> drawerListeners;
    private int lockMode;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(View.GONE);
        }
    }

    private static boolean isDrawer(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        // -1 is FrameLayout's unspecified gravity; otherwise START or END is resolved for the
        // child's direction, so START in a right-to-left layout counts as RIGHT, while a
        // vertical-only gravity such as TOP is not a drawer.
        return gravity != -1 && (Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void addDrawerListener(DrawerListener listener) {
        // Created on first add; the same listener added twice is notified twice.
        if (this.drawerListeners == null) {
            this.drawerListeners = new ArrayList<>();
        }
        this.drawerListeners.add(listener);
    }

    /** 0 unlocked, 1 locked closed. */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        // Locking closes open drawers immediately; closing stays allowed while locked, and only
        // openDrawer refuses.
        if (lockMode == 1) {
            closeDrawers(false);
        }
    }

    /** The drawer at {@code gravity} (Gravity.START, Gravity.END ...), or null. */
    public View findDrawerWithGravity(int gravity) {
        // Both the request and each child resolve to absolute sides, so asking for START finds a
        // drawer declared LEFT in a left-to-right layout; the first match in child order wins.
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && (Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) child.getLayoutParams()).gravity,
                    child.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == absolute) {
                return child;
            }
        }
        return null;
    }

    public void openDrawer(View drawer) {
        // Returns early when already open, so listeners hear one open per change.
        if (this.lockMode == 1 || isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.VISIBLE);
        if (this.drawerListeners != null) {
            // A copy is iterated so a listener may add listeners from inside its callback.
            for (DrawerListener listener : new ArrayList<>(this.drawerListeners)) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(View drawer) {
        if (!isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.GONE);
        if (this.drawerListeners != null) {
            for (DrawerListener listener : new ArrayList<>(this.drawerListeners)) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** Closes every open drawer; drawers close at once whether or not {@code animate} is asked. */
    public void closeDrawers(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                closeDrawer(child);
            }
        }
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
