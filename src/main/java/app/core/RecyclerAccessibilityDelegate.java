/*
 * Serves accessibility for a RecyclerHost. It reports scroll actions and row and column counts in
 * the node info, scrolls by one viewport minus padding when asked, and tags events with the host's
 * class name. All of this is skipped while the host is frozen or has no scrollHelper. A nested
 * ItemAccessibilityDelegate, created once per outer delegate, fills item nodes through the same
 * helper.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {

    /**
     * Reaches the recycler through the outer delegate, so it sees the current scrollHelper and
     * frozen state.
     */
    public static final class ItemAccessibilityDelegate extends AccessibilityDelegateBase {

        public ItemAccessibilityDelegate(final RecyclerAccessibilityDelegate outer) {
            this.outer = outer;
        }

        @Override
        public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);

            if (!outer.recyclerView.isFrozen() && (outer.recyclerView.scrollHelper != null)) {
                // The helper adds item-specific details only after the base class has filled in
                // the defaults.
                outer.recyclerView.scrollHelper.initNodeInfo(host, info);
            }
        }

        @Override
        public final boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }

            if (!outer.recyclerView.isFrozen() && (outer.recyclerView.scrollHelper != null)) {
                // Both branches return false, so an item action that the base class does not
                // handle is never handled here.
                return false;
            }
            return false;
        }

        final RecyclerAccessibilityDelegate outer;
    }

    public RecyclerAccessibilityDelegate(RecyclerHost recyclerView) {
        this.recyclerView = recyclerView;
        // The item delegate is built eagerly and bound to this instance.
        itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        if (!recyclerView.isFrozen() && (recyclerView.scrollHelper != null)) {
            RecyclerHost.ScrollHelper helper = recyclerView.scrollHelper;
            // The host is checked once here, so the null guards in the padding sums below always
            // see a non-null host.
            if (helper.host == null) {
                return false;
            }

            int dy = 0;
            int dx = 0;
            switch (action) {
                // 4096 and 8192 are the framework's ACTION_SCROLL_FORWARD and
                // ACTION_SCROLL_BACKWARD.
                case 4096:
                    if (helper.host.canScrollVertically(1)) {
                        // The step is one page of content. For example, a viewportHeight of 1000
                        // with paddingTop 40 and paddingBottom 60 gives dy = 900.
                        dy = helper.viewportHeight - (helper.host != null ? helper.host.getPaddingTop() : 0)
                                - (helper.host != null ? helper.host.getPaddingBottom() : 0);
                    }
                    if (helper.host.canScrollHorizontally(1)) {
                        dx = helper.viewportWidth - (helper.host != null ? helper.host.getPaddingLeft() : 0)
                                - (helper.host != null ? helper.host.getPaddingRight() : 0);
                    }
                    break;
                case 8192:
                    if (helper.host.canScrollVertically(-1)) {
                        // Backward scrolling uses the same page size negated, so the example above
                        // gives dy = -900.
                        dy = -(helper.viewportHeight - (helper.host != null ? helper.host.getPaddingTop() : 0)
                                - (helper.host != null ? helper.host.getPaddingBottom() : 0));
                    }
                    if (helper.host.canScrollHorizontally(-1)) {
                        dx = -(helper.viewportWidth - (helper.host != null ? helper.host.getPaddingLeft() : 0)
                                - (helper.host != null ? helper.host.getPaddingRight() : 0));
                    }
                    break;
                default:break;
            }

            // This path covers an unknown action and the case where neither axis can move;
            // returning false tells the caller that nothing scrolled.
            if ((dy == 0) && (dx == 0)) {
                return false;
            }

            // Both axes may move in one call when the host scrolls both ways.
            helper.host.scrollBy(dx, dy);
            return true;
        }
        return false;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(RecyclerHost.class.getName());

        if (!recyclerView.isFrozen() && (recyclerView.scrollHelper != null)) {
            RecyclerHost.ScrollHelper helper = recyclerView.scrollHelper;
            RecyclerHost.LayoutRef layout = helper.host.layoutRef;
            RecyclerHost.AdapterRef adapter = helper.host.adapterRef;

            // Backward is offered if either axis can go back, and setScrollable may run twice,
            // which leaves the same result.
            if (helper.host.canScrollVertically(-1) || helper.host.canScrollHorizontally(-1)) {
                info.addAction(8192);
                info.setScrollable(true);
            }

            if (helper.host.canScrollVertically(1) || helper.host.canScrollHorizontally(1)) {
                info.addAction(4096);
                info.setScrollable(true);
            }

            // The collection is reported as non-hierarchical with selection mode 0, and its sizes
            // come from the layout and adapter refs read above.
            info.setCollectionInfo(NodeInfo.CollectionInfo.obtain
                    (helper.rowCount(layout, adapter), helper.columnCount(layout, adapter), false, 0));
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(RecyclerHost.class.getName());

        // The event is only filled when the event's own host is a RecyclerHost, and it uses that
        // host's helper rather than recyclerView's.
        if ((host instanceof RecyclerHost) && !recyclerView.isFrozen()) {
            RecyclerHost h = (RecyclerHost) host;
            if (h.scrollHelper != null) {
                h.scrollHelper.populateEvent(event);
            }
        }
    }

    /**
     * This is the recycler whose frozen state and scrollHelper control every branch above.
     */
    final RecyclerHost recyclerView;
    final AccessibilityDelegateBase itemDelegate;
}
