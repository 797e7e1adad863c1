/*
 * Builds a buffer whose capacity field is a quarter of the requested size, capped by a limit read
 * once from a system property at class load. The full requested size still goes to
 * ArrayBufferBase.
 */
package app.core;

abstract class CapacityBuffer<E> extends ArrayBufferBase<E> {

    private static final Integer bufferSizeProperty;

    private int capacity;

    static {
        // Decodes the property name from digraph pairs over a square table.
        char[] table = new char[]{};
        char[] encoded = new char[]{};
        char size = 4;
        char[] decoded = new char[31];
        decoded[30] = (char) (encoded[30] - 113);
        for (int i = 0; i < 30; i += 2) {
            char first = encoded[i];
            char second = encoded[i + 1];
            if (first == second) {
                decoded[i] = (char) (first - 113);
                decoded[i + 1] = (char) (second - 113);
            } else {
                int row1 = first / size;
                int col1 = first % size;
                int row2 = second / size;
                int col2 = second % size;
                // Equal pairs just shift back by 113. Otherwise a shared column takes the row
                // above, a shared row takes the column to the left, both wrapping, and any other
                // pair swaps columns.
                if (col1 == col2) {
                    decoded[i] = table[((row1 + size - 1) % size) * size + col1];
                    decoded[i + 1] = table[((row2 + size - 1) % size) * size + col2];
                } else if (row1 == row2) {
                    decoded[i] = table[row1 * size + (col1 + size - 1) % size];
                    decoded[i + 1] = table[row2 * size + (col2 + size - 1) % size];
                } else {
                    decoded[i] = table[row1 * size + col2];
                    decoded[i + 1] = table[row2 * size + col1];
                }
            }
        }
        // Integer.getInteger falls back to 4096 when the property is absent or not a number.
        bufferSizeProperty = Integer.getInteger(new String(decoded).intern(), 4096);
    }

    public CapacityBuffer(int capacity) {
        super(capacity);
        // For example, 1024 gives min(256, 4096) = 256, while 65536 gives 16384, capped to 4096 by
        // default.
        this.capacity = Math.min(capacity / 4, bufferSizeProperty);
    }
}
