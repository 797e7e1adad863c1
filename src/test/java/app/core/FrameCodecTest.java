/*
 * Checks the luminaire frame codec both ways. A request is packed into its buffer with packFrame,
 * then a reply built by the same packing is fed back through extractPayload of the request that
 * was packed. The reply helper stands in for the luminaire, so each round trip also checks that
 * extraction undoes packing. The DateRecord test goes one step further and reads two timestamps
 * out of the extracted payload with parseDates.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameCodecTest {

    /** The frame a luminaire answers with: what packFrame builds for the same header, seq and payload. */
    static byte[] reply(byte header, byte[] payload) {
        // The empty braces make an anonymous subclass, so a codec can be built for any header. Its
        // packFrame writes into its own buffer and returns the frame length, which the copy then
        // trims to.
        FrameCodec codec = new FrameCodec(header, payload) { };
        int length = codec.packFrame(codec.buffer);
        return Arrays.copyOf(codec.buffer, length);
    }

    @Test
    public void loginRequestIsFramedWithSeqLengthAndChecksum() {
        PasswordFrame login = new PasswordFrame("1234".getBytes());
        int length = login.packFrame(login.buffer);
        // The payload's four bytes, 0x31 to 0x34 for "1234", appear unchanged after the six
        // leading bytes and before the last two, which the test name calls the checksum and the
        // closing byte.
        assertArrayEquals(new byte[] {0x02, 0x00, 0x01, 0x4C, (byte) 0x80, 0x04, 0x31, 0x32, 0x33, 0x34, (byte) 0xCD, 0x03},
                Arrays.copyOf(login.buffer, length));
    }

    @Test
    public void replyPayloadIsExtractedIncludingEscapedControlBytes() {
        // 0x02 and 0x03 are the first and last bytes of a frame, and the round trip must still
        // return them, like 0x10 and 0x7F, as plain payload bytes.
        byte[] payload = {0x00, 0x02, 0x03, 0x10, 0x7F};
        PasswordFrame login = new PasswordFrame(new byte[] {1});
        // The request is packed first, and the reply is read through this same object, whose valid
        // flag tells how the last extraction went.
        login.packFrame(login.buffer);
        assertArrayEquals(payload, login.extractPayload(reply((byte) 0x4C, payload)));
        assertTrue(login.valid);
    }

    @Test
    public void replyWithBadChecksumOrOtherCommandIsInvalid() {
        PasswordFrame login = new PasswordFrame(new byte[] {1});
        login.packFrame(login.buffer);
        byte[] frame = reply((byte) 0x4C, new byte[] {0, 0});
        // Flipping the lowest bit of the byte before the closing one changes the checksum byte, so
        // the frame must be refused: the payload is empty and valid is false.
        frame[frame.length - 2] ^= 0x01;
        assertEquals(0, login.extractPayload(frame).length);
        assertFalse(login.valid);
        // A reply whose header, 0x74, differs from the 0x4C the login sent is refused the same
        // way, even though its checksum is correct.
        assertEquals(0, login.extractPayload(reply((byte) 0x74, new byte[] {0, 0})).length);
    }

    @Test
    public void dateRecordReadsInstallAndConfigurationDates() {
        DateRecord dates = new DateRecord();
        dates.packFrame(dates.buffer);
        byte[] payload = new byte[24];
        // Payload bytes 9 to 11 (5, 6, 21) become result.second and bytes 15 to 17 (1, 12, 22)
        // become result.first. The asserts show them read as day, month counted from one, and 21
        // or 22 as the year 2021 or 2022.
        payload[9] = 5; payload[10] = 6; payload[11] = 21;
        payload[15] = 1; payload[16] = 12; payload[17] = 22;
        dates.extractPayload(reply((byte) 0x73, payload));
        LongPair result = dates.parseDates();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(result.second);
        assertEquals(2021, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.setTimeInMillis(result.first);
        assertEquals(2022, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, calendar.get(Calendar.MONTH));
    }
}
