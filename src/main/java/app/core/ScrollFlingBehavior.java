/*
 * Turns vertical touch drags on a CoordinatorLayout child into offset changes and keeps the child
 * moving with a fling after release. onInterceptTouchEvent watches a down on the child and claims
 * the gesture once movement passes the touch slop. onTouchEvent then turns each move into a new
 * offset for scrollBy, and on up it computes a velocity and lets an OverScroller drive
 * FlingRunnable frame by frame. Both touch methods share the drag flag, pointer id, last y and
 * VelocityTracker, and both reset them on up or cancel.
 */
package app.core;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.ViewOffsetBehavior;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public abstract class ScrollFlingBehavior<V extends View> extends ViewOffsetBehavior<V> {
    private boolean isBeingDragged;
    private int activePointerId = -1;
    private int lastTouchY;
    OverScroller scroller;
    /**
     * Stays -1 until the first touch event loads the scaled slop from the parent's context.
     */
    private int touchSlop = -1;
    private VelocityTracker velocityTracker;
    private Runnable flingRunnable;

    public ScrollFlingBehavior() {
    }

    public ScrollFlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // Raw action 2 is a move: once dragging, moves are claimed before the switch runs and
        // before the tracker is fed.
        if (ev.getAction() == 2 && this.isBeingDragged) {
            return true;
        }
        boolean intercept = false;
        switch (ev.getActionMasked()) {
            case 0: {
                this.isBeingDragged = false;
                final int touchX = (int) ev.getX();
                final int touchY = (int) ev.getY();
                // A down is only tracked when canDragView and parent.ˊ both agree; otherwise
                // lastTouchY and the pointer id keep their previous values.
                if (this.canDragView() && parent.ˊ(child, touchX, touchY)) {
                    this.lastTouchY = touchY;
                    this.activePointerId = ev.getPointerId(0);
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                }
                break;
            }
            case 1:
            case 3: {
                this.isBeingDragged = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
            case 2: {
                final int activePointerId = this.activePointerId;
                if (activePointerId != -1) {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        final int y = (int) ev.getY(pointerIndex);
                        // Dragging begins once the vertical distance passes the slop: with slop 8,
                        // a move from y 500 to 490 gives 10, so the gesture is intercepted.
                        if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                            this.isBeingDragged = true;
                            this.lastTouchY = y;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        if (this.isBeingDragged) {
            intercept = true;
        }
        return intercept;
    }

    @Override
    public final boolean onTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        switch (ev.getActionMasked()) {
            case 0: {
                final int touchX = (int) ev.getX();
                final int touchY = (int) ev.getY();
                // Returning false on a down that cannot start a drag tells the parent this
                // behavior does not want the rest of the gesture.
                if (parent.ˊ(child, touchX, touchY) && this.canDragView()) {
                    this.lastTouchY = touchY;
                    this.activePointerId = ev.getPointerId(0);
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                        break;
                    }
                    break;
                } else {
                    return false;
                }
            }
            case 2: {
                final int pointerIndex = ev.findPointerIndex(this.activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                final int y = (int) ev.getY(pointerIndex);
                int maxScroll = this.lastTouchY - y;
                // On the move that crosses the slop, the slop is taken off the distance so the
                // view does not jump: lastTouchY 500, y 480 and slop 8 give 20 - 8 = 12.
                if (!this.isBeingDragged && Math.abs(maxScroll) > this.touchSlop) {
                    this.isBeingDragged = true;
                    if (maxScroll > 0) {
                        maxScroll -= this.touchSlop;
                    }
                    else {
                        maxScroll += this.touchSlop;
                    }
                }
                if (this.isBeingDragged) {
                    // The new offset is the current top offset minus the finger's travel: offset 0
                    // and travel 12 give -12, which scrollBy keeps between getMinDragOffset and 0.
                    maxScroll = this.getTopOffset() - maxScroll;
                    this.lastTouchY = y;
                    this.scrollBy(parent, child, maxScroll, this.getMinDragOffset(child), 0);
                    break;
                }
                break;
            }
            case 1: {
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // Velocity is in pixels per second for the tracked pointer; the up event is
                    // added first so the release is counted.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    final float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                    final int maxScroll = -this.getMaxDragOffset(child);
                    // A fling still posted on the child is cancelled, so only one runnable drives
                    // the shared scroller.
                    if (this.flingRunnable != null) {
                        child.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }
                    // The fling starts at the current offset and may settle from minus
                    // getMaxDragOffset up to 0, with x pinned at 0.
                    this.scroller.fling(0, this.getTopOffset(), 0, Math.round(yvel), 0, 0, maxScroll, 0);
                    // If the scroller has nothing to animate, onFlingFinished runs at once instead
                    // of a runnable being posted.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(parent, child);
                        LayoutDirectionUtil.postOnAnimation(child, this.flingRunnable);
                    }
                    else {
                        this.onFlingFinished(parent, child);
                    }
                }
            }
            // an up event falls through and resets the drag state like a cancel
            case 3: {
                this.isBeingDragged = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
        }
        // After up or cancel the tracker is null, so only downs and moves are recorded here; every
        // event that reaches this point is consumed.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * Clamps the new offset into the given bounds, applies it and returns the distance consumed.
     */
    public int scrollBy(final CoordinatorLayout coordinatorLayout, final V v, final int newOffset, final int minOffset, final int maxOffset) {
        final int topOffset = this.getTopOffset();
        int consumed = 0;
        // Nothing moves when minOffset is 0 or the current offset already lies outside the bounds.
        // The result is the old offset minus the clamped one: old 0, bounds -100 to 0 and
        // newOffset -150 clamp to -100 and return 100.
        if (minOffset != 0 && topOffset >= minOffset && topOffset <= maxOffset) {
            int clampedOffset = newOffset;
            if (newOffset < minOffset) {
                clampedOffset = minOffset;
            }
            else if (newOffset > maxOffset) {
                clampedOffset = maxOffset;
            }
            if (topOffset != clampedOffset) {
                this.ˊ(clampedOffset);
                consumed = topOffset - clampedOffset;
            }
        }
        return consumed;
    }

    protected int getTopOffset() {
        return this.ॱ();
    }

    protected void onFlingFinished(final CoordinatorLayout coordinatorLayout, final V v) {
    }

    /**
     * The default false stops both touch methods from starting a drag; subclasses enable dragging
     * by overriding it.
     */
    protected boolean canDragView() {
        return false;
    }

    /**
     * Lower bound for drag offsets, by default minus the view's height, e.g. -200 for a 200-pixel
     * view; the fling uses minus getMaxDragOffset instead.
     */
    protected int getMinDragOffset(final V v) {
        return -v.getHeight();
    }

    protected int getMaxDragOffset(final V v) {
        return v.getHeight();
    }

    /**
     * Each run handles one fling frame. While the scroller still animates, it applies the
     * scroller's current y through scrollBy and reposts itself through
     * LayoutDirectionUtil.postOnAnimation. It calls onFlingFinished once the scroller is done.
     */
    final class FlingRunnable implements Runnable
    {
        private final V targetView;
        private final CoordinatorLayout coordinatorLayout;

        FlingRunnable(final CoordinatorLayout coordinatorLayout, final V targetView) {
            this.coordinatorLayout = coordinatorLayout;
            this.targetView = targetView;
        }

        @Override
        public final void run() {
            if (this.targetView == null || ScrollFlingBehavior.this.scroller == null) {
                return;
            }
            if (ScrollFlingBehavior.this.scroller.computeScrollOffset()) {
                // Integer.MIN_VALUE and MAX_VALUE make scrollBy's clamp a no-op, so the bounds
                // passed to fling are the only limit.
                ScrollFlingBehavior.this.scrollBy(this.coordinatorLayout, this.targetView, ScrollFlingBehavior.this.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                LayoutDirectionUtil.postOnAnimation(this.targetView, this);
            }
            else {
                ScrollFlingBehavior.this.onFlingFinished(this.coordinatorLayout, this.targetView);
            }
        }
    }

}
