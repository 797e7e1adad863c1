/*
 * Touch interception drives the refresh. onInterceptTouchEvent records where a press starts; once
 * a move has gone far enough down while the content is already at its top, it sets refreshing and
 * calls the listener. The owner ends a refresh with setRefreshing(false), and the colour setters
 * ignore their arguments.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: a downward drag from the top of its content starts a refresh.
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public boolean refreshing;
    private OnRefreshListener listener;
    private View contentLayout;
    private float downY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setProgressBackgroundColorSchemeColor(int color) {
    }

    /** The view shown while the list is empty; it scrolls with the pull like the list. */
    public void setMContentLayout(View contentLayout) {
        this.contentLayout = contentLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > getHeight() / 4f && !canChildScrollUp()) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
            return true;
        }
        return false;
    }

    private boolean canChildScrollUp() {
        // The first child wins, and contentLayout is asked only when there are no children. With
        // neither, there is nothing to scroll, so any long enough pull counts.
        View child = getChildCount() > 0 ? getChildAt(0) : contentLayout;
        return child != null && child.canScrollVertically(-1);
    }
}
