/*
 * Writes screen and event names to the Android log at info level under one tag. trackPage and
 * logEvent only forward to trackScreen and trackEvent, so each of the four calls ends in exactly
 * one log line.
 */
package analytics;

import android.util.Log;

/** Usage tracking: screens viewed and events, fire-and-forget (written to the log; no tracking service). */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public void trackScreen(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void trackEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public void trackPage(String pageName) {
        trackScreen(pageName);
    }

    public void logEvent(String event) {
        trackEvent(event);
    }
}
