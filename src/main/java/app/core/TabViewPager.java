/*
 * Holds every adapter page as a child view and shows only the child whose index equals
 * currentItem, so pages must be added in adapter order. setAdapter creates all pages at once and
 * resets to page 0. setCurrentItem and horizontal flings move between pages, and only
 * setCurrentItem tells the listeners. Measure and layout give every child the pager's full size.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time (like ViewPager): every page is put in at setAdapter, the current one is
 * visible, a horizontal fling turns to the next or previous page, and page changes are told to the listeners.
 */
public class TabViewPager extends ViewGroup {
    /**
     * Null until the first listener is added; listeners are notified in the order they were added.
     */
    public List<PageChangeListener> pageChangeListeners;
    /**
     * Index of the visible child. setCurrentItem keeps it within the adapter's range, but
     * setAdapter sets it to 0 even for an empty adapter.
     */
    public int currentItem;
    private PageAdapter adapter;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private final GestureDetector swipeDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent event) {
                    // Claiming the down event lets the detector see the rest of the gesture and
                    // report flings.
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                    // Mostly vertical flings are left alone. For example, velocityX -1500 with
                    // velocityY 300 on page 2 goes to page 3, since a leftward fling means next.
                    if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                        return false;
                    }
                    setCurrentItem(velocityX < 0 ? currentItem + 1 : currentItem - 1);
                    return true;
                }
            });

    public interface PageChangeListener {
        /**
         * Of these three methods, this class calls only onPageSelected, after the page is shown.
         */
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        // Reset without notifying listeners.
        this.currentItem = 0;
        if (adapter != null) {
            for (int position = 0; position < adapter.getCount(); position++) {
                adapter.instantiateItem(this, position);
            }
            // finishUpdate runs once, after every page has been instantiated.
            adapter.finishUpdate(this);
        }
        showCurrentItem();
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(PageChangeListener listener) {
        if (pageChangeListeners == null) {
            pageChangeListeners = new ArrayList<>();
        }
        pageChangeListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items, such as a fling past the last page, change nothing and notify no
        // one.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        showCurrentItem();
        if (pageChangeListeners != null) {
            for (PageChangeListener listener : pageChangeListeners) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public void setPageMargin(int margin) {
        pageMargin = margin;
    }

    private void showCurrentItem() {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setVisibility(index == currentItem ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            // Tells the adapter which page is current, on every page change and on every child
            // addition.
            adapter.setPrimaryItem(this, currentItem);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each new page is hidden at once unless it is the current one.
        showCurrentItem();
    }

    // A fling over a page's clickable view is taken from it; a tap stays with it
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A tap's ACTION_DOWN is never intercepted, so children still receive it, while the
        // detector still sees every event.
        return swipeDetector.onTouchEvent(event) && event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers and measures every child to exactly that size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int index = 0; index < getChildCount(); index++) {
            // Every child fills the whole pager; hidden children are GONE, so only the current one
            // shows.
            getChildAt(index).layout(0, 0, right - left, bottom - top);
        }
    }
}
