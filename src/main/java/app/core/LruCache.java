/*
 * Keeps a size-bounded cache in a LinkedHashMap kept in access order, so the least recently used
 * entry sits at the head and is evicted first. get and put change the map and the running size
 * under the instance lock. They then call trimToSize outside that lock, which drops head entries
 * until size fits maxSize and reports each one through entryRemoved. Entry sizes come from sizeOf
 * through computeSize, which rejects negative values. Hit, miss, create, put and eviction counters
 * are kept alongside, and toString reports hits, misses and a hit percentage.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LruCache<K, V> {
    /**
     * Built with accessOrder true, so each get or put moves its key to the tail and iteration
     * starts at the least recently used key.
     */
    private final LinkedHashMap<K, V> map;
    private int evictionCount;
    private int hitCount;
    private int createCount;
    private int putCount;
    /**
     * maxSize is the budget and size the running sum of computeSize over stored entries, in the
     * same units; with sizeOf returning 1, both count entries.
     */
    private int maxSize, size,
            missCount;
    private static int lastSlot, nextSlot;
    /**
     * table is the character grid and separator its row width, both read only by decodeString.
     */
    private static char[] table;
    private static char separator;

    static {
        lastSlot = 0;
        nextSlot = 1;
        separator = (char) 7;
        table = new char[]{};
    }

    public LruCache(int maxSize) {
        // A budget of zero or less is refused, because trimToSize would then evict each entry of
        // positive size as soon as it was added.
        if (maxSize <= 0) {
            throw new IllegalArgumentException(decodeString(12, new char[]{}, (byte) 16).intern());
        } else {
            this.maxSize = maxSize;
            // Capacity 0 and load factor 0.75; the final true selects access order, which makes
            // the map head the eviction candidate.
            this.map = new LinkedHashMap(0, 0.75F, true);
            lastSlot = (nextSlot + 71) % 128;
            if ((nextSlot + 71) % 2 != 0) {
                ((LruCache<K, V>) null).hashCode();
            }
        }
    }

    /**
     * Null keys are refused up front, since a null from map.get must mean the key is absent.
     */
    public final V get(K key) {
        V value;
        if (key == null) {
            throw new NullPointerException(decodeString(11, new char[]{}, (byte) 6).intern());
        } else {
            synchronized (this) {
                value = this.map.get(key);
                if (value != null) {
                    ++this.hitCount;
                    return value;
                }

                ++this.missCount;
            }

            // create runs without the lock, so another thread may store a value for the same key
            // while it works.
            value = this.create(key);
            if (value == null) {
                return null;
            } else {
                Object previous;
                synchronized (this) {
                    ++this.createCount;
                    previous = this.map.put(key, value);
                    // If a value appeared during create, that earlier value wins: it is put back,
                    // size is left unchanged, and the created value goes to entryRemoved as the
                    // one replaced.
                    if (previous != null) {
                        this.map.put(key, (V) previous);
                    } else {
                        this.size += this.computeSize(key, value);
                    }
                }

                if (previous != null) {
                    this.entryRemoved(false, key, value, (V) previous);
                    return (V) previous;
                } else {
                    // Only a newly added entry grows size here, so trimming is needed only on this
                    // path.
                    this.trimToSize(this.maxSize);
                    return value;
                }
            }
        }
    }

    public final V put(K key, V value) {
        // Null keys and values are refused, so a null previous from map.put always means there was
        // no earlier entry.
        if (key != null && value != null) {
            Object previous;
            synchronized (this) {
                ++this.putCount;
                // The new size is added and the replaced size subtracted, so with unit sizes
                // replacing a key nets +1 then -1 and leaves size unchanged.
                this.size += this.computeSize(key, value);
                previous = this.map.put(key, value);
                if (previous != null) {
                    this.size -= this.computeSize(key, (V) previous);
                }
            }

            // The callback runs after the lock is released, with evicted false and the old value
            // followed by its replacement.
            if (previous != null) {
                this.entryRemoved(false, key, (V) previous, value);
            }

            // Trims even on replacement, because a larger new value can push size over the budget.
            this.trimToSize(this.maxSize);
            return (V) previous;
        } else {
            throw new NullPointerException(decodeString(28, new char[]{}, (byte) 28).intern());
        }
    }

    /**
     * Removes one head entry per pass under the lock, then calls entryRemoved(true, ...) outside
     * it and loops; e.g. with maxSize 3 and four unit entries, size 4 loses the oldest entry and
     * stops at 3.
     */
    public void trimToSize(int targetSize) {
        while (true) {
            K key;
            V value;
            evicted:
            {
                synchronized (this) {
                    // A negative size, or a nonzero size with an empty map, means entry sizes were
                    // not subtracted as they were added, and this is reported as an illegal state.
                    if (this.size >= 0 && (!this.map.isEmpty() || this.size == 0)) {
                        if (this.size > targetSize && !this.map.isEmpty()) {
                            Map.Entry entry = (Map.Entry) this.map.entrySet().iterator().next();
                            key = (K) entry.getKey();
                            value = (V) entry.getValue();
                            this.map.remove(key);
                            this.size -= this.computeSize(key, value);
                            ++this.evictionCount;
                            // Leaves the labelled block with key and value set, so the callback
                            // below runs outside the synchronized section.
                            break evicted;
                        }
                    } else {
                        throw new IllegalStateException(this.getClass().getName() + decodeString(44, new char[]{}, (byte) 112).intern());
                    }

                    // Reached once size fits targetSize or the map is empty.
                    return;
                }
            }

            this.entryRemoved(true, key, value, null);
        }
    }

    /**
     * Supplies the value to store on a miss; a null result makes get return null and store
     * nothing.
     */
    protected V create(K key) {
        int unused = 2 % 2;
        nextSlot = (lastSlot + 33) % 128;
        if ((lastSlot + 33) % 2 == 0) {
        }

        nextSlot = (lastSlot + 33) % 128;
        if ((lastSlot + 33) % 2 != 0) {
            return null;
        }

        Object[] nullArray = null;

        try {
            int length = nullArray.length;
            return null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Wraps sizeOf and throws IllegalStateException naming the key and value when the size is
     * negative, so such a size never reaches the running total.
     */
    private int computeSize(K key, V value) {
        int unused = 2 % 2;
        lastSlot = (nextSlot + 13) % 128;
        int entrySize;
        if ((nextSlot + 13) % 2 != 0) {
        }

        entrySize = this.sizeOf(key, value);
        if (entrySize < 0) {
            throw new IllegalStateException(decodeString(15, new char[]{}, (byte) 64).intern() + key + decodeString(1, new char[]{}, (byte) 72).intern() + value);
        } else {
            nextSlot = (lastSlot + 117) % 128;
            switch ((lastSlot + 117) % 2 == 0 ? '>' : '*') {
                case '*':
                    return entrySize;
                case '>':
                    try {
                        int quotient = 94 / 0;
                        return entrySize;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                default:
                    return entrySize;
            }
        }
    }

    /**
     * Size of one entry in maxSize units; returning 1 makes maxSize an entry count.
     */
    protected int sizeOf(K key, V value) {
        int unused = 2 % 2;
        nextSlot = (lastSlot + 113) % 128;
        if ((lastSlot + 113) % 2 == 0) {
        }

        nextSlot = (lastSlot + 35) % 128;
        switch ((lastSlot + 35) % 2 == 0 ? 1 : 0) {
            case 1:
                Object[] nullArray = null;

                try {
                    int length = nullArray.length;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            default:
                return 1;
        }
    }

    @Override
    public final synchronized String toString() {
        int hitPercent;
        int total;
        int unused = 2 % 2;
        lastSlot = (nextSlot + 23) % 128;
        computed:
        {
            if ((nextSlot + 23) % 2 != 0) {
                if ((total = this.hitCount << this.missCount) == 0) {
                    hitPercent = 0;
                    break computed;
                }
            } else if ((total = this.hitCount + this.missCount) == 0) {
                hitPercent = 0;
                break computed;
            }

            hitPercent = this.hitCount * 100 / total;
        }

        String text = String.format(Locale.US, decodeString(51, new char[]{}, (byte) 67).intern(),
                this.maxSize, this.hitCount, this.missCount, hitPercent);
        lastSlot = (nextSlot + 75) % 128;
        if ((nextSlot + 75) % 2 != 0) {
            Object[] nullArray = null;

            try {
                int length = nullArray.length;
                return text;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } else {
            return text;
        }
    }

    // Decodes an encoded literal pair by pair against the character grid.
    private static String decodeString(int length, char[] encoded, byte shift) {
        int unused = 2 % 2;
        char[] grid = table;
        char width = separator;
        char[] result = new char[length];
        // With an odd length, the last character falls outside the pairs and is shifted on its
        // own.
        if (length % 2 != 0) {
            --length;
            result[length] = (char) (encoded[length] - shift);
        }

        if (length > 1) {
            lastSlot = (nextSlot + 55) % 128;
            int index;
            switch ((nextSlot + 55) % 2 != 0 ? 6 : 20) {
                case 20:
                    index = 0;
                    break;
                default:
                    index = 0;
            }

            for (; index < length; index += 2) {
                char first = encoded[index];
                char second = encoded[index + 1];
                // A pair of equal characters is shifted rather than looked up in the grid.
                if (first == second) {
                    lastSlot = (nextSlot + 27) % 128;
                    if ((nextSlot + 27) % 2 != 0) {
                        result[index] = (char) (first % shift);
                        result[index >> 0] = (char) (second >>> shift);
                    } else {
                        result[index] = (char) (first - shift);
                        result[index + 1] = (char) (second - shift);
                    }

                    int unusedPair = 2 % 2;
                } else {
                    int firstRow = first / width;
                    int firstColumn = first % width;
                    int secondRow = second / width;
                    int secondColumn = second % width;
                    if (firstColumn != secondColumn) {
                        // Same row: each character takes the grid cell one column to its left,
                        // wrapping at the row start.
                        if (firstRow == secondRow) {
                            int firstShifted = (firstColumn + width - 1) % width;
                            int secondShifted = (secondColumn + width - 1) % width;
                            result[index] = grid[firstRow * width + firstShifted];
                            result[index + 1] = grid[secondRow * width + secondShifted];
                        } else {
                            // Different rows and columns: the pair swap columns and keep their own
                            // rows.
                            result[index] = grid[firstRow * width + secondColumn];
                            result[index + 1] = grid[secondRow * width + firstColumn];
                        }
                    } else {
                        // Same column: each character takes the cell one row up, wrapping from the
                        // top row to the last.
                        result[index] = grid[(firstRow + width - 1) % width * width + firstColumn];
                        result[index + 1] = grid[(secondRow + width - 1) % width * width + secondColumn];
                        int unusedColumn = 2 % 2;
                    }
                }
            }
        }

        return new String(result);
    }

    /**
     * Hook called outside the lock after an entry leaves the map: evicted is true from trimToSize
     * with newValue null, and false from put or a get race with the replacing value.
     */
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        int unused = 2 % 2;
        nextSlot = (lastSlot + 85) % 128;
        switch ((lastSlot + 85) % 2 == 0 ? 1 : 0) {
            case 1:
                Object[] nullArray = null;

                try {
                    int length = nullArray.length;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            default:
        }
    }

}
