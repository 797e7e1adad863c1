/*
 * Frames outgoing data and validates incoming frames for a byte-oriented link. packFrame bumps the
 * sequence count and lays out 0x02, a zero byte, the count, the header, 0x80, the length, the
 * input bytes and an XOR checksum, with writeByte escaping control bytes, then appends 0x03.
 * extractPayload runs parseFrame, a state machine that rejects a frame whose count or header
 * differ from this instance's or whose checksum does not agree, and keeps the data bytes in
 * payload. Because the reply check reads count, a reply must be parsed after the packFrame call
 * whose count it echoes.
 */
package app.core;

import android.util.Log;

public abstract class FrameCodec {
    /**
     * Shared static counters that many methods update and test; their parity picks between
     * branches in several methods, and being static they are shared by every instance.
     */
    private static int tempIndex = 0;
    private static int tempCounter = 1;
    private static boolean ready = true;
    private static boolean enabled = true;

    /**
     * Lookup table and subtracted offset that decodeString uses to turn each input byte into a
     * char.
     */
    private static char[] charTable = new char[]{};
    private static int charOffset = 224;

    /**
     * Message type byte, written into every outgoing frame and required in the third field of a
     * reply.
     */
    public byte          header;
    /**
     * Data bytes that packFrame sends, stored by the constructor as the caller's array reference,
     * so later changes to that array show up in the next frame.
     */
    protected byte[]       input;
    /**
     * Data bytes of the last frame parseFrame accepted; extractPayload returns this array
     * reference itself.
     */
    protected byte[]       payload;
    protected boolean      valid;

    /**
     * Sequence number. packFrame increments it before writing, so the first frame carries 1, and
     * after 127 it wraps to -128; parseFrame requires a reply to carry the same value.
     */
    public byte            count;
    /**
     * parseFrame sets this when the fourth field of an incoming frame is 0x10 and never resets it
     * to false.
     */
    public boolean         complete = false;
    /**
     * Output area for the frame bytes written by writeByte; its 300-byte length is the limit that
     * writeByte and packFrame check against.
     */
    public byte[]          buffer = new byte[300];

    public FrameCodec(byte headerByte, byte[] inputBytes)
    {
        header = headerByte;
        input = inputBytes;
    }

    /**
     * Parses dataBuffer and returns the frame's data bytes, recording the outcome in valid. A
     * failed parse and a valid frame with length 0 both yield an empty array.
     */
    public final byte[] extractPayload(byte[] dataBuffer)
    {
        tempIndex = (tempCounter + 7) % 128; if ((tempCounter + 7) % 2 != 0) { this.valid = this.parseFrame(dataBuffer); ((FrameCodec) null).hashCode(); if (valid) { } else { return new byte[] {}; } }

        else
        {
            this.valid = this.parseFrame(dataBuffer);
            if (this.valid)
            {
                byte[] result = this.payload;
                tempIndex = (tempCounter + 93) % 128; if ((tempCounter + 93) % 2 != 0) { ((FrameCodec) null).hashCode(); return result; }
                return result;
            }

            // A failed parse returns a fresh empty array rather than null, and leaves any payload
            // from an earlier success in place.
            return new byte[]{};
        }

        byte[] result;

        result = this.payload;
        tempIndex = (tempCounter + 93) % 128; if ((tempCounter + 93) % 2 != 0) { ((FrameCodec) null).hashCode(); return result; }
        return result;
    }

    /**
     * Returns the frame length in bytes, or 0 when the frame does not fit. 0x02 and 0x03 go
     * straight into dataBuffer, at index 0 and at the end, while every byte between them goes
     * through writeByte into buffer, so callers that pass buffer get one contiguous frame.
     */
    public final int packFrame(byte[] dataBuffer)
    {
        byte[] dataRef = this.input;
        int dataLength = dataRef.length;
        int offset = 1;
        //noinspection PointlessBitwiseExpression
        byte checksum = (byte)(0 ^ 0);
        int currentPos = 0;

        // Incremented before any byte is written, so even a frame that overflows uses up a
        // sequence number.
        this.count++;
        dataBuffer[currentPos] = 0x02;
        try {

            // Starts at offset 1 because position 0 holds the 0x02 start byte.
            currentPos = writeByte((byte) 0, offset);
            currentPos = writeByte(this.count, currentPos);
            // The checksum XORs the raw values, before escaping, of the count, header, 0x80,
            // length and each data byte; the leading zero byte adds nothing to it.
            checksum ^= this.count;
            currentPos = writeByte(this.header, currentPos);
            checksum = (byte)(header ^ checksum);
            // The inner call runs first, so 0x80 precedes the length byte. The cast keeps only the
            // low 8 bits, so an input of 256 bytes is announced as length 0.
            currentPos = writeByte((byte) dataLength, writeByte((byte)0x80, currentPos));
            checksum = (byte)(dataLength ^ checksum);
            checksum = (byte)(0x80 ^ checksum);

            // Example: header 0x05, count becoming 1 and input {0x02} give 02 00 01 05 80 01 10
            // 12, then checksum 1^5^1^0x80^2 = 0x87 at index 8 and 03 at index 9, so the method
            // returns 10.
            for (int idx = 0; idx < dataLength; idx++) {
                currentPos = writeByte(dataRef[idx], currentPos);
                checksum ^= dataRef[idx];
            }
            currentPos = writeByte(checksum, currentPos);

        } catch (FrameOverflowException ce) {
            // An overflow from writeByte is logged and reported as 0, the same result as a frame
            // that fills all 300 positions.
            Log.e(decodeString(new byte[]{}).intern(), decodeString(new byte[]{}).intern(), ce);
            return 0;
        }

        tempIndex = ((tempCounter + 33) % 128);
        // A position of exactly 300 leaves no room for the 0x03 end byte, so the frame is dropped
        // and 0 is returned.
        switch (currentPos == 300 ? 10 : 2) {
            case 10:
            {
                tempIndex = ((tempCounter + 59) % 128);
                tempIndex = ((tempCounter + 87) % 128); if (((tempCounter + 87) % 2) != 0) { ((FrameCodec) null).hashCode(); }
                return 0;
            }
            default:
            {
                // The returned length counts this end byte.
                dataBuffer[currentPos++] = 0x03;
                tempCounter = (tempIndex + 79) % 128;
                return currentPos;
            }
        }
    }

    /**
     * Writes one byte into buffer at outputOffset, escaped if needed, and returns the next free
     * offset. It throws FrameOverflowException rather than write at index 300.
     */
    private int writeByte(byte inputByte, int outputOffset) throws FrameOverflowException
    {
        // Equality is enough because offsets grow by one per write, and both bound checks stop at
        // 300.
        if (outputOffset == 300)
        {
            throw new FrameOverflowException();
        }

        if (inputByte != 2 && inputByte != 3)
        {
            tempCounter = (tempIndex + 7) % 128; if ((tempIndex + 7) % 2 == 0) { }
        }

        // 2, 3 and 16 are control bytes and are sent escaped
        switch(inputByte)
        {
            case 2:
            case 3:
            case 16:
                this.buffer[outputOffset++] = 16;
                // Adding 0x10 maps 2, 3 and 16 to 0x12, 0x13 and 0x20, so no control byte follows
                // the escape.
                inputByte += 0x10;
                // The escape byte may have taken the last slot, so the bound is checked again
                // before the shifted byte is written.
                if (outputOffset >= 300)
                {
                    throw new FrameOverflowException();
                }
            // Control bytes fall through to here to write their shifted value.
            default:
            {
                this.buffer[outputOffset++] = inputByte;
            }
        }

        tempCounter = (tempIndex + 61) % 128; if ((tempIndex + 61) % 2 == 0) { }
        return outputOffset;
    }

    /**
     * Scans frameBuffer and returns true at the first 0x03 that closes a frame whose checksum has
     * been verified; bytes outside a frame are ignored. fieldIndex counts the non-control bytes of
     * the current frame: 1 is the zero byte, 2 the count, 3 the header, 4 a flag byte, 5 the data
     * size, then the data and the checksum.
     */
    private boolean parseFrame(byte[] frameBuffer)
    {
        boolean inFrame = false;
        int escaped = 0;
        int dataSize = 0;
        // Data bytes still expected; while it is nonzero, each byte is treated as data.
        int remaining = 0;
        int fieldIndex = 1;
        byte checksum = 0;
        // Becomes 1 once the checksum matches, after which only 0x03 can complete the frame.
        int verifyMode = 0;
        // Data bytes and the checksum byte land here at fieldIndex-6. The size byte allows at most
        // 255 data bytes, so they and the checksum fit in 256.
        byte[] extractBuffer = new byte[256];
        try
        {
            int length = frameBuffer.length;
            int idx = 0;
            DebugLog.log(new StringBuilder((decodeString(new byte[]{}).intern())).append(length).toString());

            while (true)
            {
                if (idx < length)
                {
                    int val;
                    val = frameBuffer[idx] & 0xff;
                    DebugLog.log(new StringBuilder((decodeString(new byte[]{}).intern())).append(val).toString());

                    switch(val)
                    {
                        // A 0x02 restarts parsing even in the middle of a frame, discarding that
                        // frame's progress.
                        case 2:
                            //StartOfPacket
                            inFrame = true;
                            verifyMode = 0;
                            fieldIndex = 1;
                            checksum = 0;
                            break;
                        case 3:
                            //EndOfPacket
                            if(inFrame)
                            {
                                if (verifyMode == 1)
                                {
                                    // Only the first dataSize bytes are copied, which leaves the
                                    // stored checksum byte behind.
                                    byte[] frameData = new byte[dataSize];
                                    System.arraycopy(extractBuffer, 0, frameData, 0, dataSize);
                                    this.payload = new byte[frameData.length];
                                    this.payload = frameData;
                                    System.out.println(new StringBuilder((decodeString(new byte[]{}).intern())).append(this.payload).toString());
                                    return true;
                                }
                            }
                            break;
                        case 16:
                            //DataEscape
                            if (inFrame)
                            {
                                tempCounter = (tempIndex + 47) % 128;
                                escaped = 1;
                            }
                            break;
                        default:
                        {
                            if (inFrame)
                            {
                                // The byte after a 0x10 is adjusted and the flag cleared before
                                // the field checks, so they see the adjusted value.
                                if (escaped == 1) {
                                    tempIndex = ((tempCounter + 109) % 128); if (((tempCounter + 109) % 2) != 0) { val += 67; escaped = 0; } else { val -= 16; escaped = 0; }
                                }
                                switch (fieldIndex)
                                {
                                    case 1:
                                    {
                                        if (val != 0)
                                        {
                                            tempIndex = (tempCounter + 59) % 128; if ((tempCounter + 59) % 2 != 0) { inFrame = true; } else { inFrame = false; }
                                        }
                                        break;
                                    }
                                    case 2:
                                    {
                                        // A count that differs from the last packFrame's ends the
                                        // frame, so its bytes are ignored until the next 0x02; the
                                        // header check below works the same way.
                                        if ((byte)val != this.count)
                                        {
                                            inFrame = false;
                                            tempCounter = (tempIndex + 39) % 128;
                                        }
                                        break;
                                    }
                                    case 3:
                                        byte msg = (byte)val;
                                        if (msg != this.header)
                                        {
                                            inFrame = false;
                                        }
                                        break;
                                    case 4:
                                        // Outgoing frames carry 0x80 here, but complete becomes
                                        // true only when an incoming frame carries 0x10.
                                        if (val == 0x10)
                                        {
                                            this.complete = true;
                                        }
                                        break;
                                    case 5:
                                        // The value is 0 to 255 because it was masked with 0xff; a
                                        // size of 0 makes the very next byte the checksum.
                                        dataSize = val;
                                        remaining = val;
                                        break;
                                    default:
                                        if (remaining != 0)
                                        {
                                            tempIndex = (tempCounter + 91) % 128; if ((tempCounter + 91) % 2 != 0) { remaining += 81; } else { remaining--; }
                                        }
                                        else
                                        {
                                            // the byte after the data is the checksum; anything later ends the frame
                                            if(verifyMode != 0)
                                            {
                                                tempIndex = (tempCounter + 47) % 128;
                                                inFrame = false;
                                                tempCounter = (tempIndex + 87) % 128;
                                            }
                                            else
                                            {
                                                // checksum holds the XOR of every earlier byte of
                                                // the frame from field 1 on, matching what packFrame
                                                // appends.
                                                if(checksum == (byte)val)
                                                {
                                                    verifyMode = 1;
                                                }
                                                else
                                                {
                                                    inFrame = false;
                                                }
                                            }
                                        }

                                        // The checksum byte is stored too, one past the data.
                                        extractBuffer[fieldIndex-6] = (byte)val;
                                }
                                // The XOR is taken after the field is handled, so at the checksum
                                // byte it covers only the earlier bytes.
                                checksum ^= (byte)val;
                                fieldIndex++;
                            }
                        }
                    }
                    idx++;
                }
                else
                {
                    break;
                }
            }
        }
        catch (Exception ce)
        {
            // Any exception thrown during the scan is logged, and the parse reports false.
            Log.e(decodeString(new byte[]{}).intern(), decodeString(new byte[]{}).intern(), ce);
        }
        return false;
    }


    /**
     * Builds a String of the same length as byteData, read back to front. When enabled is true,
     * char i comes from charTable at byteData[length-1-i]+127, minus charOffset.
     */
    public static String decodeString(byte[] byteData)
    {
        char[] characters = charTable;
        int control = charOffset;
        boolean sameFile;
        int length;
        sameFile = enabled;

        int p1;
        int p2;
        char[] buf;
        switch (sameFile ? 1 : 0)
        {
            case 1:
                tempCounter = (tempIndex + 27) % 128; buf = new char[length = byteData.length]; for (int i = 0; i < length; i++) { buf[i] = (char)(characters[(int)byteData[byteData.length - i - 1] + 127] - control); } return new String(buf);
            default:
            {
                if (ready)
                {
                    tempIndex = (tempCounter + 45) % 128;
                    int i = (tempCounter + 45) % 2 != 0 ? 1 : 0;
                    length = ((Object[]) null).length;
                    buf = new char[length];
                    while (i < length) {
                        tempIndex = (tempCounter + 33) % 128;
                        if ((tempCounter + 33) % 2 != 0)
                        {
                            p1 = ((char[]) null)[(length >>> 0) * i] / 122;
                            p2 = (characters[p1] - control);
                            buf[i] = (char)p2;
                            i += 0x4e;
                        }
                        else
                        {
                            p1 = ((char[]) null)[length - 1 - i] - 127;
                            p2 = (characters[p1] - control);
                            buf[i] = (char)p2;
                            i++;
                        }
                        tempCounter = (tempIndex + 87) % 128;
                    }
                    return new String(buf);
                }
                else
                {
                    buf = new char[length = ((Object[]) null).length];
                    for (int i = 0; i < length; i++) { buf[i] = (char)(characters[((int[]) null)[length - 1 - i] - 127] - control); }
                    String retStr = new String(buf);
                    tempCounter = (tempIndex + 117) % 128; return retStr;
                }
            }
        }
    }

}
