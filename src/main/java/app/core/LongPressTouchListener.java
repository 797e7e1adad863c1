/*
 * Watches touches on a host view and, once a gesture qualifies, opens an overlay that a subclass
 * supplies through getOverlayHelper, then forwards the rest of the gesture to it. A down event
 * posts two callbacks. After the tap timeout the parent is asked not to intercept, and after a
 * delay halfway between the tap and long-press timeouts performLongClick runs. Up, cancel, or
 * moving the tracked pointer outside the view plus touch slop removes both callbacks. A move
 * outside the slop, or performLongClick when its checks pass, enters the long-pressed state, sends
 * the host a cancel event and opens the overlay; later events go to the overlay until it stops
 * consuming them.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class LongPressTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    final View hostView;
    private final float touchSlop;
    private final int tapTimeout;
    private final int longPressTimeout;
    /**
     * True while the gesture belongs to the overlay; onTouch then routes events to
     * dispatchToOverlay instead of handleTouchEvent.
     */
    private boolean isLongPressed;
    /**
     * Pointer recorded on the down event; detach sets it to -1, so findPointerIndex fails and move
     * checks are skipped.
     */
    private int pointerId;
    /**
     * Despite its name, this holds a ParentDisallowRunnable, posted after the tap timeout.
     */
    private Runnable pendingLongPress;
    /**
     * Despite its name, this holds a LongPressRunnable, posted after longPressTimeout.
     */
    private Runnable pendingParentDisallow;
    /**
     * Reused buffer for getLocationOnScreen, so coordinate conversion does not allocate on every
     * event.
     */
    private final int[] screenLocation = new int[2];

    public LongPressTouchListener(View view) {
        hostView = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the two system timeouts; for example, a tap timeout of 100 and a long-press
        // timeout of 500 give 300 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean wasLongPressed = isLongPressed;
        boolean longPressed = false;
        if (isLongPressed) {
            // The long-pressed state lasts only while the overlay consumes the event. Otherwise
            // closeOverlay runs, and because the base closeOverlay returns true, the state then
            // ends.
            longPressed = dispatchToOverlay(motionEvent) || !closeOverlay();
        } else {
            if (handleTouchEvent(motionEvent) && openOverlay()) {
                longPressed = true;
            }
            if (longPressed) {
                long l = SystemClock.uptimeMillis();
                // Action 3 is a cancel event; it makes the host drop its pressed state so it does
                // not also react as if tapped.
                MotionEvent motionEvent2 = MotionEvent.obtain(l, l, 3, 0.0F, 0.0F, 0);
                hostView.onTouchEvent(motionEvent2);
                motionEvent2.recycle();
            }
        }
        isLongPressed = longPressed;
        // Also true for the event that ends a long-press, so the host's own touch handling never
        // sees the tail of that gesture.
        return longPressed || wasLongPressed;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Leaving the window ends any long-press state; only the parent-disallow callback is
        // removed here, while the long-press timer is left posted.
        isLongPressed = false;
        pointerId = -1;
        if (pendingLongPress != null) {
            hostView.removeCallbacks(pendingLongPress);
        }
    }

    protected boolean openOverlay() {
        OverlayHost.OverlayHelper helper = getOverlayHelper();
        // The base implementation reports success in every case, whether or not a helper exists.
        if ((helper == null) || helper.isOpen()) {
            return true;
        }
        helper.open();
        return true;
    }

    protected boolean closeOverlay() {
        OverlayHost.OverlayHelper helper = getOverlayHelper();
        // The base implementation also returns true in every case, which is what lets onTouch
        // leave the long-pressed state.
        if ((helper == null) || !helper.isOpen()) {
            return true;
        }
        helper.close();
        return true;
    }

    public abstract OverlayHost.OverlayHelper getOverlayHelper();

    /**
     * Returns true only on a move whose tracked pointer leaves the view bounds grown by touch
     * slop; down, up and cancel return false after adjusting the timers.
     */
    private boolean handleTouchEvent(MotionEvent motionEvent) {
        View view = hostView;
        if (!view.isEnabled()) {
            return false;
        }
        int idx;
        switch (motionEvent.getActionMasked()) {
            // Action 0 is down: the first pointer is tracked, and the two runnables are created
            // once and reposted on each press.
            case 0:
                pointerId = motionEvent.getPointerId(0);
                if (pendingLongPress == null) {
                    pendingLongPress = new ParentDisallowRunnable();
                }
                view.postDelayed(pendingLongPress, tapTimeout);
                if (pendingParentDisallow == null) {
                    pendingParentDisallow = new LongPressRunnable();
                }
                view.postDelayed(pendingParentDisallow, longPressTimeout);
                break;
            // Up (1) or cancel (3) ends the press before any timer fires.
            case 1:
            case 3:
                cancelPending();
                break;
            case 2:
                idx = motionEvent.findPointerIndex(pointerId);
                // A pointer missing from this event gives idx -1 and is ignored rather than
                // treated as leaving the slop.
                if ((idx >= 0) && !isWithinSlop(view, motionEvent.getX(idx), motionEvent.getY(idx), touchSlop)) {
                    cancelPending();
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    private void cancelPending() {
        if (pendingParentDisallow != null) {
            hostView.removeCallbacks(pendingParentDisallow);
        }
        if (pendingLongPress != null) {
            hostView.removeCallbacks(pendingLongPress);
        }
    }

    /**
     * Runs from the long-press timer. It returns without action when the view is disabled or is
     * long-clickable; otherwise it opens the overlay and enters the long-pressed state the same
     * way onTouch does.
     */
    void performLongClick() {
        cancelPending();
        View view = hostView;
        if (!view.isEnabled() || view.isLongClickable()) {
            return;
        }
        if (!openOverlay()) {
            return;
        }
        view.getParent().requestDisallowInterceptTouchEvent(true);
        long l = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(l, l, 3, 0.0F, 0.0F, 0);
        view.onTouchEvent(motionEvent);
        motionEvent.recycle();
        isLongPressed = true;
    }

    private boolean dispatchToOverlay(MotionEvent motionEvent) {
        View view = hostView;
        OverlayHost.OverlayHelper helper = getOverlayHelper();
        if ((helper == null) || !helper.isOpen()) {
            return false;
        }
        // The helper's view is cast to OverlayView, so a helper returning any other view type
        // fails here.
        OverlayView overlayView = ((OverlayView) helper.getView());
        if ((overlayView == null) || !overlayView.isShown()) {
            return false;
        }
        MotionEvent motionEvent2 = MotionEvent.obtainNoHistory(motionEvent);
        // Host-local coordinates go to screen and then to overlay-local. For example, a touch at
        // (10, 20) on a host at screen (100, 200) becomes (110, 220); with the overlay at (0, 50)
        // it becomes (110, 170).
        toScreenCoordinates(view, motionEvent2);
        toLocalCoordinates(overlayView, motionEvent2);
        boolean result = overlayView.dispatchTouch(motionEvent2, pointerId);
        motionEvent2.recycle();
        int action = motionEvent.getActionMasked();
        // Up or cancel ends forwarding even if the overlay consumed the event, so the next gesture
        // starts fresh.
        boolean keepDispatching = (action != 1) && (action != 3);
        return result && keepDispatching;
    }

    private static boolean isWithinSlop(View view, float x, float y, float slop) {
        // Bounds use the view's size grown by slop on every side; for width 100 and slop 8, x from
        // -8 up to but not including 108 counts as inside.
        return x >= -slop && y >= -slop && x < (view.getRight() - view.getLeft()) + slop && y < (view.getBottom() - view.getTop()) + slop;
    }

    private boolean toLocalCoordinates(View view, MotionEvent motionEvent) {
        int[] location = screenLocation;
        view.getLocationOnScreen(location);
        motionEvent.offsetLocation(-location[0], -location[1]);
        return true;
    }

    private boolean toScreenCoordinates(View view, MotionEvent motionEvent) {
        int[] location = screenLocation;
        view.getLocationOnScreen(location);
        motionEvent.offsetLocation(location[0], location[1]);
        return true;
    }

    final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            LongPressTouchListener.this.performLongClick();
        }
    }

    final class ParentDisallowRunnable implements Runnable {
        @Override
        public final void run() {
            ViewParent parent = LongPressTouchListener.this.hostView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
