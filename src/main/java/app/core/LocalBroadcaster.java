/*
 * Process-wide broadcaster: getInstance creates one instance lazily, registerReceiver and
 * unregisterReceiver edit a list of receiver and filter pairs, and sendBroadcast collects the
 * matching receivers under the list's lock and posts one task that calls them in order on the main
 * thread. Delivery is therefore always later than the send, never inside it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** In-process broadcasts, delivered on the main thread, as LocalBroadcastManager delivers them. */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    /**
     * The application context, not the caller's, because this instance lives as long as the
     * process.
     */
    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor; every read and write of the list happens inside synchronized
     * (registrations).
     */
    private final List<Registration> registrations = new ArrayList<>();

    private LocalBroadcaster(Context context) {
        this.appContext = context;
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot create two
     * instances; later contexts are ignored.
     */
    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (this.registrations) {
            this.registrations.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (this.registrations) {
            // Walks backwards so that removing an entry does not shift the entries still to be
            // visited; every registration of the receiver is removed, including duplicates.
            for (int i = this.registrations.size() - 1; i >= 0; i--) {
                if (this.registrations.get(i).receiver == receiver) {
                    this.registrations.remove(i);
                }
            }
        }
    }

    /** Queues {@code intent} for every receiver whose filter matches; returns whether any matched. */
    public boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        // Matching is done against a snapshot taken under the lock, so receivers added or removed
        // afterwards do not change this delivery.
        synchronized (this.registrations) {
            for (Registration registration : this.registrations) {
                // IntentFilter.match returns a negative value on a mismatch; the last argument is
                // only a log tag.
                if (registration.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(this.appContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcaster") >= 0) {
                    targets.add(registration.receiver);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        // Posting happens outside the lock; a receiver unregistered after this point still
        // receives the queued intent, and true means queued, not yet delivered.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver receiver : targets) {
                    receiver.onReceive(appContext, intent);
                }
            }
        });
        return true;
    }

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }
}
