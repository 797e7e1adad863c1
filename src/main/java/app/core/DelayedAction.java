/*
 * Runs a wrapped action after sleeping until an absolute deadline in epoch milliseconds, and skips
 * it if the condition reports cancellation before or after the wait.
 */
package app.core;

final class DelayedAction implements Action0 {
    private final Action0 action;
    private final Scheduler.SyncBaseFactory condition;
    private final long deadline;

    public DelayedAction(final Action0 action0, final Scheduler.SyncBaseFactory state, final long delayTime) {
        this.action = action0;
        this.condition = state;
        this.deadline = delayTime;
    }

    @Override
    public final void call() {
        if (this.condition.isCancelled()) {
            return;
        }
        long delay;
        // A deadline already past runs the action at once; the second clock read keeps the sleep
        // time positive.
        if (this.deadline > System.currentTimeMillis() && (delay = this.deadline - System.currentTimeMillis()) > 0L) {
            try {
                Thread.sleep(delay);
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag before rethrowing unchecked, so the action is not
                // run.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        }
        if (this.condition.isCancelled()) {
            return;
        }
        this.action.call();
    }
}
