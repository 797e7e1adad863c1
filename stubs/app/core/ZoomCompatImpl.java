// Stand-in for the chart engine (achartengine's TouchHandler role): the chart takes no gestures.
package app.core;

import android.view.MotionEvent;

public class ZoomCompatImpl implements TouchEventHandler {

    /**
     * Ignores view and chart; achartengine's touch handler can pan and zoom.
     */
    public ZoomCompatImpl(ChartHostView view, ChartView chart) {
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return false;
    }
}
