/*
 * Builds a fixed frame and parses the frame's payload into a SettingsRecord. It reads
 * little-endian 16-bit fields, some scaled down by 10 or 100.
 */
package app.core;

public final class RecordDecoder extends FrameCodec {

    public RecordDecoder() {
        super((byte)0x71, new byte[]{(byte)0x00});
    }

    public SettingsRecord parseRecord() {
        // An invalid frame yields null, so callers must check before use.
        if (!valid) {
            return null;
        }
        DebugLog.log(decodeString(new char[]{}).intern() + payload.length);
        
        SettingsRecord record = new SettingsRecord();
        // Any other length returns a record with all fields left at their defaults, and byte 0 is
        // never read.
        if (payload.length == 40) {
            // Low byte first: 0xE8, 0x03 gives 1000, which divided by 10.0 becomes 100.
            record.fixedLevel = (short)((payload[1] & 0xFF | ((payload[2] & 0xFF) << 8)) / 10.0);
            record.daylight = (short)((payload[3] & 0xFF | ((payload[4] & 0xFF) << 8)) / 10.0);
            // Unscaled fields above 32767 wrap negative in the short cast, so 0xFF, 0xFF gives -1.
            record.rotation = (short)(payload[5] & 0xFF | ((payload[6] & 0xFF) << 8));
            record.occupied = (short)((payload[7] & 0xFF | ((payload[8] & 0xFF) << 8)) / 10.0);
            record.nonOccupied = (short)((payload[9] & 0xFF | ((payload[10] & 0xFF) << 8)) / 10.0);
            record.enabled = ((payload[11] & 0x01) == 0x01);
            record.mode = payload[12];
            record.level = payload[13];
            record.threshold = (short)((payload[14] & 0xFF | ((payload[15] & 0xFF) << 8)) / 10.0);
            record.offset = (short)((payload[16] & 0xFF | ((payload[17] & 0xFF) << 8)) / 10.0);
            record.duration = (short)(payload[18] & 0xFF | ((payload[19] & 0xFF) << 8));
            record.delay = (short)(payload[20] & 0xFF | ((payload[21] & 0xFF) << 8));
            // Scaled by 100, so 250 becomes 2 after truncation.
            record.ratio = (short)((payload[22] & 0xFF | ((payload[23] & 0xFF) << 8)) / 100.0);
            record.active = ((payload[24] & 0x01) == 0x01);
            record.fadeIn = (short)(payload[25] & 0xFF | ((payload[26] & 0xFF) << 8));
            record.fadeOut = (short)(payload[27] & 0xFF | ((payload[28] & 0xFF) << 8));
            record.kind = payload[29];
            record.group = payload[30];
            record.slot = payload[31];
            record.tag = payload[32];
            record.code = payload[33];
            record.index = payload[34];
            record.span = (short)((payload[35] & 0xFF | ((payload[36] & 0xFF) << 8)) / 10.0);
            
            // Out-of-range indices fall back to DEFAULT instead of throwing.
            if (PresetMode.values().length > (payload[37] & 0xFF)) {
                record.state = PresetMode.values()[payload[37] & 0xFF];
            } else {
                record.state = PresetMode.DEFAULT;
            }

            record.limit = (short)(payload[38] & 0xFF | ((payload[39] & 0xFF) << 8));
        }
        
        return record;
    }

    private static String decodeString(char[] e) {
        long key = 4456788226815892755L;
        char[] out = StringDecoder.decode(key, e);
        // The first four decoded chars act as a key mixed into the rest, and only the rest is
        // returned.
        for (int i=4; i<out.length; i++) {
            out[i] ^= (out[i % 4] ^ (key * (i - 4)));
        }
        return new String(out, 4, out.length - 4);
    }
}
