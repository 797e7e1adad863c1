/*
 * Checks ShowErrorActivity.show. The intent it starts carries the title and action string
 * resources, the broadcast name and a BundleReceiver callback. Only result code 1 of that callback
 * runs the retry listener, and this still holds after the callback has passed through a Parcel.
 */
package com.philips.lighting.mini300led.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.philips.lighting.mini300led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.BundleReceiver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowErrorActivityTest {

    @Test
    public void showCarriesTheErrorAndOnlyRetryReachesTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count retries, since a lambda cannot assign a local
        // variable.
        final int[] retries = {0};

        ShowErrorActivity.show(host, ShowErrorActivity.ErrorType.CONNECTION_FAILED, () -> retries[0]++, true);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.string.error_title_unable_to_connect, started.getIntExtra("title", -1));
        assertEquals(R.string.retry, started.getIntExtra("action", -1));
        assertEquals("unable_to_connect", started.getStringExtra("local_broadcast"));
        BundleReceiver callback = started.getParcelableExtra("callback");
        // Result code 2 must not reach the listener; code 1 runs it once.
        callback.dispatchResult(2, null);
        assertEquals(0, retries[0]);
        callback.dispatchResult(1, null);
        assertEquals(1, retries[0]);

        // On a device the extras are parcelled between activities: the copy reaches the caller through its binder.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(callback, 0);
        // Rewinds the parcel so reading starts where the callback was written.
        parcel.setDataPosition(0);
        BundleReceiver copy = parcel.readParcelable(BundleReceiver.class.getClassLoader(), BundleReceiver.class);
        // The parcel is recycled after reading; the copy below no longer needs it.
        parcel.recycle();
        copy.dispatchResult(1, null);
        // The parcelled copy still runs the same listener, which gives the second retry.
        assertEquals(2, retries[0]);
    }
}
