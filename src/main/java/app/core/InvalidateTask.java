/*
 * Wraps a ChartHostView redraw as a Runnable: each run calls invalidate on the constructor's view.
 */
package app.core;

public final class InvalidateTask implements Runnable {
    private ChartHostView target;

    public InvalidateTask(ChartHostView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.invalidate();
    }
}
