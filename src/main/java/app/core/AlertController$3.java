/*
 * Runnable that recomputes scroll indicator visibility for the controller's list at the moment it
 * runs.
 */
package app.core;

import android.view.View;

final class AlertController$3 implements java.lang.Runnable {

    AlertController$3(AlertController controller, View topIndicator, View bottomIndicator) {
        this.controller = controller;
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
    }

    @Override
    public final void run() {
        // listView is read when run executes, not when the task is built, so the check uses
        // whatever list the controller holds at that time.
        AlertController.updateScrollIndicators(controller.listView, topIndicator, bottomIndicator);
    }

    final AlertController controller;
    final View topIndicator;
    final View bottomIndicator;
}
