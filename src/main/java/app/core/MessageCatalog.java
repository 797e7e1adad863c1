/*
 * Builds, on first request, one shared table that maps integer codes to texts decoded from a
 * single char array. getInstance creates the instance under the class lock and calls decrypt once
 * per code with a mask char, an offset and a length. Each result is interned before it is stored.
 * Later calls only return the stored instance.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton map from numeric codes to message texts stored in encoded form.
 */
public final class MessageCatalog {

    /**
     * Null until the first getInstance call, and only read after that.
     */
    private static MessageCatalog instance;

    /**
     * decrypt multiplies this by the char position, and only the low 16 bits of each product reach
     * the output char.
     */
    private static long xorKey = 280759934819799279L;

    /**
     * Public and mutable, so code holding the instance can change entries without the lock that
     * guards filling.
     */
    public Map<Integer, String> messages;

    /**
     * Creates the catalog with an empty message map.
     */
    private MessageCatalog() {
        // A plain HashMap, so get returns null for any code not put during filling.
        messages = new HashMap<>();
    }

    /**
     * Returns the shared catalog instance, filling it on first use.
     */
    public static synchronized MessageCatalog getInstance() {
        // Because the method is synchronized, this check and the filling below run once even when
        // threads race on the first call.
        if (instance == null) {
            instance = new MessageCatalog();
            // Each segment starts where the one before ends, e.g. 0 plus 27 gives 27 for code 100,
            // then 27 plus 178 gives 205; the last, for code 1002, covers indices 1906 to 1944.
            // intern makes equal texts share one pooled String.
            instance.messages.put(0, decrypt('\u25d3', 0, 27).intern());
            instance.messages.put(100, decrypt('\u1052', 27, 178).intern());
            instance.messages.put(101, decrypt('\0', 205, 122).intern());
            instance.messages.put(200, decrypt('\0', 327, 28).intern());
            instance.messages.put(201, decrypt('\0', 355, 53).intern());
            instance.messages.put(202, decrypt('\0', 408, 68).intern());
            instance.messages.put(203, decrypt('\0', 476, 38).intern());
            instance.messages.put(300, decrypt('\0', 514, 55).intern());
            instance.messages.put(301, decrypt('\ubd67', 569, 5).intern());
            instance.messages.put(302, decrypt('\u23ec', 574, 56).intern());
            instance.messages.put(400, decrypt('\0', 630, 22).intern());
            instance.messages.put(401, decrypt('\0', 652, 26).intern());
            instance.messages.put(402, decrypt('\u1156', 678, 6).intern());
            instance.messages.put(500, decrypt('\u3c19', 684, 30).intern());
            instance.messages.put(501, decrypt('\ufa4f', 714, 24).intern());
            instance.messages.put(502, decrypt('\u599d', 738, 34).intern());
            instance.messages.put(503, decrypt('\0', 772, 42).intern());
            instance.messages.put(504, decrypt('\ub8ed', 814, 77).intern());
            instance.messages.put(505, decrypt('\0', 891, 32).intern());
            instance.messages.put(506, decrypt('\0', 923, 63).intern());
            instance.messages.put(507, decrypt('\0', 986, 36).intern());
            instance.messages.put(508, decrypt('\ub2fc', 1022, 54).intern());
            instance.messages.put(509, decrypt('\u44a4', 1076, 52).intern());
            instance.messages.put(510, decrypt('\0', 1128, 56).intern());
            instance.messages.put(511, decrypt('\0', 1184, 67).intern());
            instance.messages.put(600, decrypt('\0', 1251, 18).intern());
            instance.messages.put(601, decrypt('\0', 1269, 13).intern());
            instance.messages.put(602, decrypt('\0', 1282, 37).intern());
            instance.messages.put(700, decrypt('\0', 1319, 15).intern());
            instance.messages.put(701, decrypt('\0', 1334, 24).intern());
            instance.messages.put(702, decrypt('\ue254', 1358, 26).intern());
            instance.messages.put(703, decrypt('\0', 1384, 25).intern());
            instance.messages.put(704, decrypt('\u8a1b', 1409, 41).intern());
            instance.messages.put(705, decrypt('\udfa3', 1450, 16).intern());
            instance.messages.put(800, decrypt('\0', 1466, 22).intern());
            instance.messages.put(801, decrypt('\0', 1488, 40).intern());
            instance.messages.put(802, decrypt('\0', 1528, 44).intern());
            instance.messages.put(803, decrypt('\ua438', 1572, 54).intern());
            instance.messages.put(804, decrypt('\0', 1626, 27).intern());
            instance.messages.put(900, decrypt('\0', 1653, 57).intern());
            instance.messages.put(901, decrypt('\ueaa2', 1710, 69).intern());
            instance.messages.put(902, decrypt('\u71ed', 1779, 5).intern());
            instance.messages.put(903, decrypt('\0', 1784, 51).intern());
            instance.messages.put(1000, decrypt('\0', 1835, 40).intern());
            instance.messages.put(1001, decrypt('\u2211', 1875, 31).intern());
            instance.messages.put(1002, decrypt('\u4bef', 1906, 39).intern());
        }

        // Every call after the first returns this same object without decoding again.
        return instance;
    }

    /**
     * Decodes one string by XORing each stored char with a position-dependent key and the mask char.
     */
    private static String decrypt(char mask, int offset, int length) {
        // One output char per stored char, so a length of zero gives an empty string.
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so the stored char is XORed with i times the
            // key, then with the mask. At i equal to 0 the product is 0, so with a zero mask the
            // first char is copied unchanged. The long result is narrowed through int to char,
            // keeping its low 16 bits.
            out[i] = (char) (int) (encodedData[offset + i] ^ i * xorKey ^ mask);
        }
        return new String(out);
    }

    /**
     * Encoded character data for all messages.
     */
    private static final char[] encodedData = {};
}
