/*
 * Builds one equal-width TextView tab for each page title of the pager's adapter. Tapping a tab
 * marks it selected and moves the pager to that page.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of page titles above a TabViewPager; a tap selects that page. */
public class TabStrip extends LinearLayout {
    private TabViewPager viewPager;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds the tabs from scratch on each call. The adapter must be a ScheduleDayAdapter or the
     * cast throws, and a pager without an adapter leaves the strip empty.
     */
    public void setViewPager(TabViewPager pager) {
        viewPager = pager;
        removeAllViews();
        ScheduleDayAdapter adapter = (ScheduleDayAdapter) pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Copied to a final local so each listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, three tabs each get a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Marks only the tab at position as selected, while the pager itself ignores positions outside
     * its adapter.
     */
    public void setSelectedTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }
}
