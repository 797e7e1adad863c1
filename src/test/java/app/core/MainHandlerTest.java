/*
 * Checks message type 0 of MainHandler: handleMessage accepts it with no object, and with an
 * object it removes the messages queued on the handler for that object.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainHandlerTest {

    @Test
    public void typeZeroWithoutAnObjectIsHandled() {
        MainHandler mainHandler = new MainHandler();
        // A null obj must not stop type 0; handleMessage returns true when it takes the message.
        assertTrue(mainHandler.handleMessage(Message.obtain(mainHandler.handler, 0)));
    }

    @Test
    public void typeZeroRemovesTheMessagesOfItsObject() {
        MainHandler mainHandler = new MainHandler();
        MainHandler.PendingMessage pending = new MainHandler.PendingMessage();
        MainHandler.DrawableListener listener = new MainHandler.DrawableListener() {
            @Override
            public boolean isRunning() {
                return true;
            }

            @Override
            public float getProgress() {
                return 0f;
            }

            @Override
            public void onDrawableUpdated(Drawable drawable) {
            }

            @Override
            public void onBoundsChanged(int left, int top, int right, int bottom) {
            }
        };
        // Only a weak reference reaches the handler; the local listener variable keeps the object
        // reachable for the length of the test.
        pending.listenerRef = new WeakReference<>(listener);
        // A one-minute delay keeps the type 1 message queued while type 0 is handled.
        mainHandler.handler.sendMessageDelayed(Message.obtain(mainHandler.handler, 1, pending), 60000L);
        assertTrue(mainHandler.handler.hasMessages(1, pending));
        // handleMessage is called directly, so the removal happens synchronously and hasMessages
        // can be checked right after.
        mainHandler.handleMessage(Message.obtain(mainHandler.handler, 0, pending));
        assertFalse(mainHandler.handler.hasMessages(1, pending));
    }
}
