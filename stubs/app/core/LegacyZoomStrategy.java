// Stand-in for the chart engine (achartengine's TouchHandlerOld role): the chart takes no gestures.
package app.core;

import android.view.MotionEvent;

public class LegacyZoomStrategy implements TouchEventHandler {

    /**
     * Ignores view and chart; achartengine's touch handler can pan and zoom.
     */
    public LegacyZoomStrategy(ChartHostView view, ChartView chart) {
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return false;
    }
}
