/*
 * Hands out a Context on demand through the Supplier interface by asking a wrapped ContextHolder
 * for it at each get call. create is the only public way to build one, because the constructor is
 * private. get throws NullPointerException, with a message built by decode, whenever the holder
 * returns no Context. The static counters flagCursor and flagIndex are shared by every instance
 * and every method, and each call steps them modulo 128.
 */
package app.core;

import android.content.Context;

public final class ContextSupplier implements Supplier
{
    private static int flagCursor = 0;
    private static int flagIndex = 1;
    private static boolean charKeys = true;
    private static boolean fixedKeys = true;
    private static char[] charTable = new char[]{};
    private static int charOffset = 11;
    /**
     * Set once in the static block; when true, the constructor skips its null check on the holder.
     */
    private static final boolean assertionsDisabled;
    /**
     * Queried on every get and never reassigned, so the supplier reflects whatever Context the
     * holder currently reports.
     */
    private final ContextHolder contextSource;
    
    static {
        // desiredAssertionStatus is false when assertions are off for this class, which selects
        // the branch that marks them disabled.
        if (!ContextSupplier.class.desiredAssertionStatus()) {
            ContextSupplier.flagIndex = (ContextSupplier.flagCursor + 109) % 128;
            assertionsDisabled = true;
        }
        else {
            ContextSupplier.flagIndex = (ContextSupplier.flagCursor + 55) % 128;
            assertionsDisabled = false;
        }
    }
    
    private ContextSupplier(final ContextHolder contextSource) {
        // Only with assertions enabled does a null holder fail here; otherwise it is stored, and
        // get later fails with NullPointerException when it calls getContext on it.
        if (!ContextSupplier.assertionsDisabled && contextSource == null) {
            throw new AssertionError();
        }
        this.contextSource = contextSource;
        final int cursor = ContextSupplier.flagCursor + 25;
        ContextSupplier.flagIndex = cursor % 128;
        if (cursor % 2 == 0) {
            final int length = ((Object[])null).length;
        }
    }
    
    /**
     * Returns the instance typed as Supplier<Context>, so callers never depend on this concrete
     * class.
     */
    public static Supplier<Context> create(final ContextHolder contextHolder) {
        final int i = 2 % 2;
        final ContextSupplier contextSupplier = new ContextSupplier(contextHolder);
        final int cursor = ContextSupplier.flagCursor + 47;
        ContextSupplier.flagIndex = cursor % 128;
        if (cursor % 2 == 0) {
            ((ContextSupplier)null).hashCode();
        }
        return contextSupplier;
    }
    
    @Override
    public final Object get() {
        // Worked step: with flagIndex at 1, index is 82, flagCursor becomes 82, and the even
        // result takes the else branch.
        final int index = ContextSupplier.flagIndex + 81;
        ContextSupplier.flagCursor = index % 128;
        final Context context;
        if (index % 2 != 0) {
            context = this.contextSource.getContext();
            final int k = 54 / 0;
        }
        else {
            context = this.contextSource.getContext();
        }
        // A missing Context is rejected here rather than handed to the caller as null.
        if (context == null) {
            throw new NullPointerException(decode(new byte[]{}).intern());
        }
        ContextSupplier.flagIndex = (ContextSupplier.flagCursor + 63) % 128;
        return context;
    }
    
    // Decodes an encoded string from its key bytes.
    private static String decode(final byte[] bytes) {
        final int i = 2 % 2;
        final char[] table = ContextSupplier.charTable;
        final int offset = ContextSupplier.charOffset;
        // With fixedKeys initialised to true, this branch runs and reads exactly 56 key bytes.
        if (ContextSupplier.fixedKeys) {
            final char[] chars = new char[56];
            for (int k = 0; k < 56; k++) {
                ContextSupplier.flagCursor = (ContextSupplier.flagIndex + 77) % 128;
                // Reads the keys from last to first; each byte plus 127 picks a table entry, and
                // charOffset is subtracted from it to give the character.
                chars[k] = (char) (table[bytes[55 - k] + 127] - offset);
                ContextSupplier.flagCursor = (ContextSupplier.flagIndex + 41) % 128;
            }
            return new String(chars);
        }
        if (ContextSupplier.charKeys) {
            final int cursor = ContextSupplier.flagCursor + 125;
            ContextSupplier.flagIndex = cursor % 128;
            final int length = ((Object[]) null).length;
            final char[] chars = new char[length];
            int k = (cursor % 2 != 0) ? 0 : 1;
            while (k < length) {
                final int next = ContextSupplier.flagCursor + 45;
                ContextSupplier.flagIndex = next % 128;
                if (next % 2 != 0) {
                    chars[k] = (char) (table[((char[]) null)[length - 1 - k] - 127] - offset);
                    k++;
                }
                else {
                    chars[k] = (char) (table[((char[]) null)[length * 0 * k] / 112] >> offset);
                    k += 104;
                }
                ContextSupplier.flagCursor = (ContextSupplier.flagIndex + 77) % 128;
            }
            return new String(chars);
        }
        final int length = ((Object[]) null).length;
        final char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            chars[k] = (char) (table[((int[]) null)[length - 1 - k] - 127] - offset);
        }
        return new String(chars);
    }
}
