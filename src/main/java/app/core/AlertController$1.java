/*
 * Scroll listener that refreshes the top and bottom scroll indicators of a dialog's list on every
 * scroll callback, handing the visibility logic to AlertController.updateScrollIndicators.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;

final class AlertController$1 implements android.widget.AbsListView.OnScrollListener {

    AlertController$1(AlertController controller, View topIndicator, View bottomIndicator) {
        this.controller = controller;
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on each scroll event, however small, so indicator visibility follows the list
        // position while it moves.
        AlertController.updateScrollIndicators(view, topIndicator, bottomIndicator);
    }

    final AlertController controller;
    final View topIndicator;
    final View bottomIndicator;
}
