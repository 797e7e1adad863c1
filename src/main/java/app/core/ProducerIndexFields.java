/*
 * Holds the producer index field. When the class loads, it sets PRODUCER_INDEX_OFFSET from u9b6.ˎ,
 * called with this class and a 13-character string built from encodedChars.
 */
package app.core;

abstract class ProducerIndexFields<E> extends PaddedArrayQueueA<E>
{
    private static long xorKey;
    private static char[] encodedChars;
    protected static final long PRODUCER_INDEX_OFFSET;
    protected long producerIndex;
    
    public ProducerIndexFields(final int capacity) {
        super(capacity);
    }
    
    static {
        ProducerIndexFields.xorKey = -8668962669740167063L;
        ProducerIndexFields.encodedChars = new char[] { '\ufbea', '\u0b81', '\u1b27', '\u2ac5', '\u3a4b', '\u49f4', '\u5989', '\u6937', '\u789b', '\u8845', '\u9fe4', '\uaf7c', '\ubf0e' };
        // the name is stored encrypted and decrypted when the class is loaded
        final char[] array = new char[13];
        for (int index = 0; index < 13; index++) {
            // Each stored char is XORed with index times xorKey and a fixed mask in long
            // arithmetic. The cast back to char then keeps only the low 16 bits.
            array[index] = (char)(ProducerIndexFields.encodedChars[index] ^ index * ProducerIndexFields.xorKey ^ 0xfb9aL);
        }
        PRODUCER_INDEX_OFFSET = u9b6.ˎ(ProducerIndexFields.class, new String(array).intern());
    }
}
