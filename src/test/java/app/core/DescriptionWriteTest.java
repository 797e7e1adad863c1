package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import rx.observers.TestSubscriber;

/** The description save of the info page: the 0x41 frame written to the luminaire, and a refusing reply read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DescriptionWriteTest {

    @Test
    public void descriptionFrameIsPaddedTo240BytesAndANonEmptyReplyKeepsTheOldDescription() throws Exception {
        ShadowBluetoothDevice.reset();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        final ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(DeviceSession.SERIAL_PORT));
        DeviceEntry entry = new DeviceEntry(device, (short) -40, new DeviceProfile(), new DeviceStore());
        entry.state.summary = "Hall";
        entry.connect().toBlocking().subscribe();
        final ByteArrayOutputStream request = new ByteArrayOutputStream();
        Thread luminaire = new Thread(() -> {
            try {
                InputStream requests = socket.getOutputStreamSink();
                int value;
                do {
                    value = requests.read();
                    request.write(value);
                } while (value != 0x03);
                socket.getInputStreamFeeder().write(FrameCodecTest.reply((byte) 0x41, new byte[] {1}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        luminaire.setDaemon(true);
        luminaire.start();

        TestSubscriber<Boolean> written = new TestSubscriber<>();
        entry.updateDescription("Corridor 2").subscribe(written);
        written.awaitTerminalEvent(5, TimeUnit.SECONDS);
        entry.session.disconnect();

        assertArrayEquals(FrameCodecTest.reply((byte) 0x41, Arrays.copyOf("Corridor 2".getBytes(), 240)), request.toByteArray());
        written.assertValue(Boolean.FALSE);
        assertEquals("Hall", entry.state.summary);
    }
}
