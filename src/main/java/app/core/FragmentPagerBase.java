/*
 * Pager adapter whose pages are fragments held by a FragmentManagerBridge. instantiateItem looks a
 * page up by its tag and calls createFragment only when it is missing, adding the new fragment to
 * a transaction opened on first need. setPrimaryItem lets only the current page show its menu.
 * finishUpdate commits that shared transaction and runs it at once, so the pager must call it
 * after a batch of instantiateItem calls or the additions stay pending.
 */
package app.core;

import android.view.ViewGroup;

/**
 * Pages that are fragments (like FragmentPagerAdapter): each page's fragment is created once and added to the pager's
 * container under a tag made of the container id and the position; finishUpdate commits the additions.
 */
public abstract class FragmentPagerBase extends PageAdapter {
    private final FragmentManagerBridge manager;
    /**
     * Transaction shared by every addition in the current update; it is null between updates, so
     * the first missing page opens a new one.
     */
    private FragmentTransactionBridge transaction;

    public FragmentPagerBase(FragmentManagerBridge manager) {
        this.manager = manager;
    }

    public abstract BaseFragment createFragment(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = pageTag(container, position);
        BaseFragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(position);
            if (transaction == null) {
                transaction = manager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    /** Only the current page's fragment shows its options menu. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position) {
        // Walks every position up to getCount, not just the pages near the current one; positions
        // whose fragment was never added are skipped.
        for (int index = 0; index < getCount(); index++) {
            BaseFragment fragment = manager.findFragmentByTag(pageTag(container, index));
            if (fragment != null) {
                fragment.setMenuVisibility(index == position);
            }
        }
    }

    private static String pageTag(ViewGroup container, int position) {
        // For example, container id 7 and position 2 give android:switcher:7:2, so the same page
        // in the same container always gets the same tag.
        return "android:switcher:" + container.getId() + ":" + position;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commit();
            transaction = null;
            // Running pending actions right after the commit attaches the new fragments before
            // control returns to the pager.
            manager.execPendingActions();
        }
    }
}
