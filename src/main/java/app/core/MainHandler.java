/*
 * Routes main-thread messages through handleMessage. A message with code 0 carries a
 * PendingMessage; while that entry's listener is still reachable, every callback and message
 * queued on the handler with that entry as its token is dropped under lock. Any other code returns
 * false, so Handler falls back to its own handleMessage.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class MainHandler implements Handler.Callback {
    public static MainHandler instance;
    public final Object lock;
    final Handler handler;

    public MainHandler() {
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public final boolean handleMessage(final Message message) {
        switch (message.what) {
            default: {
                return false;
            }
            case 0: {
                final PendingMessage pendingMessage = (PendingMessage) message.obj;
                synchronized (this.lock) {
                    if (pendingMessage != null && pendingMessage.listenerRef.get() != null) {
                        // Removal matches the token by identity, so only posts made with this
                        // exact PendingMessage are affected.
                        this.handler.removeCallbacksAndMessages(pendingMessage);
                    }
                }
                return true;
            }
        }
    }

    static final class PendingMessage
    {
        WeakReference<DrawableListener> listenerRef;
    }

    public interface DrawableListener
    {
        boolean isRunning();
        float getProgress();
        void onDrawableUpdated(final Drawable drawable);
        void onBoundsChanged(final int left, final int top, final int right, final int bottom);
    }
}
