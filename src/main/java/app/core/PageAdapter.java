/*
 * Subclasses must supply the page count and build the page for each position; finishUpdate and
 * setPrimaryItem do nothing unless overridden.
 */
package app.core;

import android.view.ViewGroup;

/**
 * The pages of a TabViewPager, as a PagerAdapter gives them: their count, and each page put into the pager's container.
 */
public abstract class PageAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void finishUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position) {
    }
}
