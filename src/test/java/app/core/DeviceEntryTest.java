/*
 * Robolectric tests for DeviceEntry over a shadow RFCOMM socket. answerNextRequest starts a daemon
 * thread that reads one app frame from the socket's output sink up to the 0x03 end byte and
 * records it in request. The thread then writes back a reply built by FrameCodecTest.reply using
 * the request's command byte. Each test subscribes through await and checks completion, emitted
 * values, error codes or the entry's state. setUp resets the shadow device registry for a fresh
 * socket, and tearDown disconnects the session.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import rx.observers.TestSubscriber;

/** The link through Robolectric's shadow socket; the test plays the luminaire on the socket's pipes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceEntryTest {

    private BluetoothDevice device;
    /**
     * Socket made for the same device and service record; the tests close it or check it to see
     * the effect on the link DeviceEntry opens.
     */
    private BluetoothSocket shared;
    private ShadowBluetoothSocket socket;
    private DeviceEntry entry;
    /**
     * Written by the luminaire thread and read by the test thread, hence volatile. It holds the
     * whole frame, including the end byte.
     */
    private volatile byte[] request;

    @Before
    public void setUp() throws IOException {
        // Reset first, so devices and sockets from an earlier test do not carry over into this
        // one.
        ShadowBluetoothDevice.reset();
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shared = device.createRfcommSocketToServiceRecord(DeviceSession.SERIAL_PORT);
        socket = shadowOf(shared);
        // Entry with signal value -40, a fresh profile and a fresh store.
        entry = new DeviceEntry(device, (short) -40, new DeviceProfile(), new DeviceStore());
    }

    @After
    public void tearDown() {
        entry.session.disconnect();
    }

    /** Reads one request frame from the app and answers it with the same command and the given payload. */
    private void answerNextRequest(final byte[] payload) {
        Thread luminaire = new Thread(() -> {
            try {
                InputStream requests = socket.getOutputStreamSink();
                OutputStream replies = socket.getInputStreamFeeder();
                // A request longer than 300 bytes before its end byte would throw
                // ArrayIndexOutOfBoundsException in this thread.
                byte[] frame = new byte[300];
                int length = 0;
                int value;
                while ((value = requests.read()) != 0x03) {
                    frame[length++] = (byte) value;
                }
                // The end byte is added after the loop, so request holds the complete frame.
                frame[length++] = 0x03;
                request = Arrays.copyOf(frame, length);
                // frame[3] is used as the command byte, so the reply echoes the request's command.
                replies.write(FrameCodecTest.reply(frame[3], payload));
                replies.flush();
                // Keeps the thread alive for two seconds after replying; as a daemon it cannot
                // keep the JVM running.
                Thread.sleep(2000);
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        luminaire.setDaemon(true);
        luminaire.start();
    }

    private <T> TestSubscriber<T> await(rx.Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Waits at most five seconds. On timeout the subscriber has no terminal event, and the
        // assertions that follow fail.
        subscriber.awaitTerminalEvent(5, java.util.concurrent.TimeUnit.SECONDS);
        return subscriber;
    }

    @Test
    public void connectOpensTheLink() {
        TestSubscriber<Object> connected = await(entry.connect());
        connected.assertCompleted();
        // Connecting alone leaves session state 2, which is not the 4 that LoggedInFunction checks
        // for.
        assertEquals(2, entry.session.state);
    }

    /** Opening again (a second tap, Retry after a wrong password) closes the link that is still open. */
    @Test
    public void reopeningClosesTheLinkStillOpen() {
        await(entry.connect());
        // The shadow registry is reset between the two connects, and the socket from the first
        // link must then read as not connected.
        ShadowBluetoothDevice.reset();
        await(entry.connect()).assertCompleted();
        assertFalse(shared.isConnected());
    }

    @Test
    public void connectFailureReportsUnableToConnect() throws IOException {
        // Closing the socket before connecting makes the connect fail. The first error must be a
        // ConnectionException carrying the device address.
        shared.close();
        TestSubscriber<Object> connected = await(entry.connect());
        ConnectionException error = (ConnectionException) connected.getOnErrorEvents().get(0);
        assertEquals(ErrorCode.UNABLE_TO_CONNECT, error.getErrorCode());
        assertEquals("00:11:22:33:44:55", error.getDeviceAddress());
    }

    @Test
    public void requestIsAnsweredWithTheReplyPayload() {
        await(entry.connect());
        byte[] payload = new byte[24];
        // The payload is compared byte for byte, and parseDates must give a positive second value
        // from these bytes.
        payload[9] = 5; payload[10] = 6; payload[11] = 21;
        answerNextRequest(payload);
        TestSubscriber<FrameCodec> reply = await(entry.request(new DateRecord()));
        DateRecord dates = (DateRecord) reply.getOnNextEvents().get(0);
        assertTrue(Arrays.equals(payload, dates.payload));
        assertTrue(dates.parseDates().second > 0);
    }

    @Test
    public void descriptionWriteIsAcceptedOnEmptyReply() throws DescriptionTooLongException {
        await(entry.connect());
        answerNextRequest(new byte[0]);
        TestSubscriber<Boolean> written = await(entry.updateDescription("Hall"));
        // The written frame must equal a frame with command 0x41 and the text padded with zeros to
        // 240 bytes.
        assertArrayEquals(FrameCodecTest.reply((byte) 0x41, Arrays.copyOf("Hall".getBytes(), 240)), request);
        written.assertValue(Boolean.TRUE);
        assertEquals("Hall", entry.state.summary);
    }

    @Test
    public void descriptionIsRefusedWhenTooLongOrAnsweredWithData() throws DescriptionTooLongException {
        await(entry.connect());
        try {
            // 241 characters exceed the 240-byte record, so updateDescription throws right away
            // instead of returning an observable.
            entry.updateDescription(new String(new char[241]).replace('\0', 'a'));
            org.junit.Assert.fail("241 bytes do not fit the 240-byte record");
        } catch (DescriptionTooLongException expected) {
            // refused before anything is written
        }
        // A one-byte reply counts as refusal: the observable emits FALSE and the summary stays
        // empty.
        answerNextRequest(new byte[] {1});
        TestSubscriber<Boolean> written = await(entry.updateDescription("Hall"));
        written.assertValue(Boolean.FALSE);
        assertEquals("", entry.state.summary);
    }

    /** The 0x4C frame holds the current then the new password; 00 00 is taken and the loaded details stay. */
    @Test
    public void passwordChangeWritesCurrentThenNewPasswordAndReadsItsOwnReply() {
        await(entry.connect());
        entry.key = "1234".getBytes();
        entry.state.summary = "Hall";
        answerNextRequest(new byte[] {0, 0});
        TestSubscriber<Boolean> changed = await(entry.changePassword("5678".getBytes()));
        // The payload is the current key followed by the new one: 1234, then 5678.
        assertArrayEquals(FrameCodecTest.reply((byte) 0x4C, "12345678".getBytes()), request);
        changed.assertValue(Boolean.TRUE);
        assertEquals("Hall", entry.state.summary);

        // A reply of 0 1 produces a WRONG_PASSWORD error instead of emitting FALSE.
        answerNextRequest(new byte[] {0, 1});
        ConnectionException refused = (ConnectionException) await(entry.changePassword("9999".getBytes()))
                .getOnErrorEvents().get(0);
        assertEquals(ErrorCode.WRONG_PASSWORD, refused.getErrorCode());
    }
}
