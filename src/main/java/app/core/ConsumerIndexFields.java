/*
 * Holds the consumer index for a queue built as a chain of abstract layers, each passing the
 * capacity up to the next. When the class loads, the static block builds a name string from the
 * stored fields. It then stores in CONSUMER_INDEX_OFFSET the long that u9b6.ˎ returns for this
 * class and that string.
 */
package app.core;

abstract class ConsumerIndexFields<E> extends ProducerPad<E>
{
    private static int indexBase;
    private static int charBase;
    private static byte[] encodedBytes;
    private static int lengthBase;
    protected static final long CONSUMER_INDEX_OFFSET;
    protected long consumerIndex;
    
    public ConsumerIndexFields(final int capacity) {
        super(capacity);
    }
    
    static {
        ConsumerIndexFields.indexBase = -818701018;
        ConsumerIndexFields.charBase = 1978458798;
        ConsumerIndexFields.encodedBytes = new byte[] { -112, 126, 107, -102, 76, 114, 101, 101, 127, 122, 100, 113, 0 };
        ConsumerIndexFields.lengthBase = 58;
        // the name is stored encrypted; each character is derived from the one before it
        final StringBuilder builder = new StringBuilder();
        // With lengthBase at 58, length is 13, so the name has 13 characters, and the loop below
        // runs only when this is positive.
        final int length = ConsumerIndexFields.lengthBase - 45;
        if (length > 0) {
            // With length 13 the two large constants cancel and index starts at 11. The loop then
            // reads encodedBytes from index 11 down to 0, one byte for each of the 12 characters
            // after the first.
            int index = 818701018 + length - 2 + ConsumerIndexFields.indexBase;
            char c = (char)(ConsumerIndexFields.charBase - 1978458699);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                c = (char)(((byte)(ConsumerIndexFields.encodedBytes[index--] + 15) ^ 0xffffff8c) + c);
                builder.append(c);
            }
        }
        // This runs once, at class initialization, so the constant is fixed before any instance
        // exists.
        CONSUMER_INDEX_OFFSET = u9b6.ˎ(ConsumerIndexFields.class, builder.toString().intern());
    }
}
