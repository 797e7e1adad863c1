/*
 * Forwards a click on the toolbar's back button to the activity it was built with, so the button
 * behaves just like the system back key.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.view.View;

/**
 * The actual listener for the back-button.
 *
 * @see SmartCanopyWithMenuActivity#onCreate(android.os.Bundle)
 */
final class ToolbarBackListener implements View.OnClickListener {

    private SmartCanopyWithMenuActivity activity;


    ToolbarBackListener(final SmartCanopyWithMenuActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }

}
