/*
 * Checks the two link handlers of AboutActivity: each starts WebViewActivity, and the int extra it
 * carries selects the page mode.
 */
package com.philips.lighting.mini300led.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The app's onCreate stops on a hidden string (PresetRepository); these jobs do not need it.
@Config(application = android.app.Application.class)
public class AboutActivityTest {

    /** The terms link opens the web page in mode 0, the open-source link in mode 1 (the extra key decodes to ""). */
    @Test
    public void linksOpenWebViewInTheirMode() {
        // get without setup leaves the activity uncreated; the handlers are called directly and
        // only start intents.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).get();

        about.handleTermsOfUseLink();
        // getNextStartedActivity removes the intent it returns, so the second call below sees only
        // the open-source link's intent.
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The default -1 tells a missing extra apart from mode 0.
        assertEquals(0, terms.getIntExtra("", -1));

        about.handleOSSLicensesLink();
        Intent licences = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), licences.getComponent().getClassName());
        assertEquals(1, licences.getIntExtra("", -1));
    }
}
