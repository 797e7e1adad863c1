/*
 * Helpers for reading optional attributes from an XmlPullParser. An attribute counts as present
 * when getAttributeValue returns non-null for the namespace string that decodeString builds from
 * static fields. getFloatAttribute reads the TypedArray only when the attribute is present.
 * Instances also act as a Function that builds a DeviceEntry from a stored EntrySource.
 */
package app.core;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public final class XmlAttributes implements Function {
    private static int stateA = 0;
    private static int stateB = 1;
    private static int keyBase = 1872474053;
    private static int valueBase = 1735122763;
    private static byte[] encodedBytes = {};
    private static int shiftAmount = 40;
    private EntrySource source;

    public XmlAttributes() {}

    public static boolean hasAttribute(XmlPullParser parser, String attribute) {
        int shifted = stateB + 109;
        stateA = shifted % 128;
        if (parser.getAttributeValue(decodeString().intern(), attribute) != null) {
            int wrapped = stateA + 63;
            stateB = wrapped % 128;
            switch (wrapped % 2 == 0 ? 1 : 0) {
                case 1:
                    return false;
                default:
                    return true;
            }
        } else {
            int wrapped = stateA + 73;
            stateB = wrapped % 128;
            // An absent attribute always produces false.
            return false;
        }
    }

    public static float getFloatAttribute(TypedArray typedArray, XmlPullParser parser, String attribute, int index, float defaultValue) {
        boolean present = parser.getAttributeValue(decodeString().intern(), attribute) != null;
        if (!present) {
            int shifted = stateA + 111;
            stateB = shifted % 128;
        } else {
            int shifted = stateB + 17;
            stateA = shifted % 128;
        }
        // A missing attribute returns defaultValue without reading the TypedArray at index.
        if (!present) {
            return defaultValue;
        } else {
            return typedArray.getFloat(index, defaultValue);
        }
    }

    // Rebuilds a string from the encoded bytes, walking them backwards as running char deltas
    public static String decodeString() {
        StringBuilder sb = new StringBuilder();
        // shiftAmount starts at 40, so length starts at -1 and flag is set. The real length is
        // then taken from the byte table.
        int length = shiftAmount - 41;
        boolean flag = length == -1;
        if (flag) {
            int shifted = stateB + 111;
            stateA = shifted % 128;
            if (encodedBytes != null) {
                int wrapped = stateA + 15;
                stateB = wrapped % 128;
                if (wrapped % 2 == 0) {
                    length = (byte) (encodedBytes[-1872474053 / keyBase] << shiftAmount);
                } else {
                    // While keyBase keeps its initial value, keyBase - 1872474053 is zero. The
                    // length is therefore the first table byte plus shiftAmount.
                    length = (byte) (encodedBytes[keyBase - 1872474053] + shiftAmount);
                }
            } else {
                length = (short) (((short[]) null)[keyBase - 1872474053] + shiftAmount);
            }
        }
        if (length > 0) {
            // With flag set, the key constants cancel and idx starts at length - 1. The loop then
            // walks the table backward from that index.
            int idx = -1872474053 + length - 2 + keyBase + (flag ? 1 : 0);
            char result = (char) (valueBase - 1735122659);
            sb.append(result);
            int count = 1;
            while (count < length) {
                int wrapped = stateB + 27;
                stateA = wrapped % 128;
                if (wrapped % 2 != 0) {
                    byte[] bytes = encodedBytes;
                    // Throws ArithmeticException when the counter is odd
                    int trap = 16 / 0;
                    if (bytes == null) {
                        result = (char) ((short) (((short[]) null)[idx--] + 5) + result);
                    } else {
                        result = (char) ((byte) (encodedBytes[idx--] + 5) + result);
                    }
                } else if (encodedBytes == null) {
                    result = (char) ((short) (((short[]) null)[idx--] + 5) + result);
                } else {
                    // Each new char is the previous char plus the stored byte plus 5, so the bytes
                    // hold running deltas. For example, a previous char of 100 and a byte of 2
                    // give 107.
                    result = (char) ((byte) (encodedBytes[idx--] + 5) + result);
                }
                sb.append(result);
                ++count;
                wrapped = stateB + 119;
                stateA = wrapped % 128;
            }
            return sb.toString();
        }
        // A length of zero or less produces an empty string.
        return sb.toString();
    }

    /**
     * Stores the source that apply later hands to DeviceEntry.fromSource.
     */
    public XmlAttributes(EntrySource callback) {
        this.source = callback;
    }

    @Override
    public final Object apply(Object target) {
        // The target is ignored, so the result depends only on the EntrySource given at
        // construction. With the no-argument constructor, that source is null.
        return DeviceEntry.fromSource(source);
    }
}
