/*
 * Runs ResetOnSubscribe against a shadowed Bluetooth socket. A background thread plays the
 * luminaire: it collects the request bytes the app writes, up to the 0x03 that closes the frame,
 * then answers with a 0x52 reply with no payload. The test connects the device entry first,
 * subscribes and waits for the reply. It then checks the request's header and payload bytes, and
 * that the encoder itself is emitted, valid and with an empty payload.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import rx.Observable;
import rx.observers.TestSubscriber;

/** The clock reset of the info page: the 0x52 frame written to the luminaire and its reply read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResetOnSubscribeTest {

    @Test
    public void clockFrameCarriesTimeAndDaylightSavingAndItsReplyIsRead() throws Exception {
        // Clears shadow Bluetooth state left by earlier tests before the device and socket are
        // made.
        ShadowBluetoothDevice.reset();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        final ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(DeviceSession.SERIAL_PORT));
        DeviceEntry entry = new DeviceEntry(device, (short) -40, new DeviceProfile(), new DeviceStore());
        // The connection is opened and waited for before the request, so the session exists when
        // ResetOnSubscribe writes.
        entry.connect().toBlocking().subscribe();
        final ByteArrayOutputStream request = new ByteArrayOutputStream();
        Thread luminaire = new Thread(() -> {
            try {
                InputStream requests = socket.getOutputStreamSink();
                int value;
                // The closing 0x03 is read but not stored; everything before it, from the frame's
                // first byte on, goes into request.
                while ((value = requests.read()) != 0x03) {
                    request.write(value);
                }
                socket.getInputStreamFeeder().write(FrameCodecTest.reply((byte) 0x52, new byte[0]));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if its read never returns.
        luminaire.setDaemon(true);
        luminaire.start();

        TimestampEncoder encoder = new TimestampEncoder(new GregorianCalendar(2026, 11, 15, 4, 50, 30).getTimeInMillis(), true);
        TestSubscriber<FrameCodec> reply = new TestSubscriber<>();
        Observable.create(new ResetOnSubscribe(entry, encoder)).subscribe(reply);
        // The wait is bounded: a missing reply ends it after five seconds and fails the asserts
        // instead of hanging.
        reply.awaitTerminalEvent(5, TimeUnit.SECONDS);
        entry.session.disconnect();

        // Bytes from index 3 on start at the header, as in the login frame layout. After 0x52 and
        // 0x80, the values 30, 50, 4 and 15 are the calendar's second, minute, hour and day. 12 is
        // month 11 plus one, 26 is the year's last two digits and 1 is the true flag.
        assertArrayEquals(new byte[] {0x52, (byte) 0x80, 7, 30, 50, 4, 15, 12, 26, 1},
                Arrays.copyOfRange(request.toByteArray(), 3, 13));
        assertSame(encoder, reply.getOnNextEvents().get(0));
        assertTrue(encoder.valid);
        assertEquals(0, encoder.payload.length);
    }
}
