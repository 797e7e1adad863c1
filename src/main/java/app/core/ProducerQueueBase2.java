/*
 * Adds a volatile long producerIndex and, once at class load, resolves a field offset through
 * UnsafeAccess from a name built character by character.
 */
package app.core;

abstract class ProducerQueueBase2<E> extends IndexedBufferBase<E> {
    static long producerIndexOffset;
    volatile long producerIndex;

    static {
        // Rebuilds the field name from the encoded byte deltas.
        byte[] data = new byte[]{};
        int magic = 11 + 2;
        // magic is 13, so reps is 0 and the branch below is skipped.
        int reps = (magic == -1) ? 1 : 0;
        if (reps != 0) {
            magic = (byte) (data[0] + 11);
        }

        StringBuilder sb = new StringBuilder();
        if (magic > 0) {
            int offset = magic - 2 + reps;
            char c = (char) (1220205284 - 1220205172);
            sb.append(c);
            for (int i = 1; i < magic; i++) {
                // Each char is the previous one plus a byte delta, with data read backwards
                // starting at index 11.
                c = (char) ((byte) (data[offset--] - 116) + c);
                sb.append(c);
            }
        }

        producerIndexOffset = UnsafeAccess.fieldOffset(ProducerQueueBase2.class, 
            sb.toString().intern());
    }

    public ProducerQueueBase2(int size) {
        super(size);
    }
}
