package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalBroadcasterTest {

    @Test
    public void deliversToMatchingReceiversOnTheMainThreadUntilUnregistered() {
        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(RuntimeEnvironment.getApplication());
        broadcaster.registerReceiver(receiver, new IntentFilter("connection_lost"));

        assertFalse(broadcaster.sendBroadcast(new Intent("blink_failed")));
        assertTrue(broadcaster.sendBroadcast(new Intent("connection_lost")));
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        broadcaster.unregisterReceiver(receiver);
        assertFalse(broadcaster.sendBroadcast(new Intent("connection_lost")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
