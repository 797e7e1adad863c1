/*
 * Supplier that returns the ActivityReceiverRegistrar held by a ContextHolder; ActivityComponent
 * uses it for registrarProvider. create wraps the holder, and each get asks the holder again and
 * rejects a null result. The static cursor and counter are rewritten mod 128 in each method, and
 * their parity chooses branches. key and a char array feed decodeString, which builds the
 * exception message.
 */
package app.core;

public final class ModelProvider implements Supplier {
    private static int cursor;
    private static int counter;
    /**
     * Mixed into each produced char in decodeString.
     */
    private static long key;
    /**
     * Set once in the static block. It is true when assertions are disabled for this class, and
     * then the constructor's null check is skipped.
     */
    private static boolean assertionsDisabled;
    private final ContextHolder source;

    static {
        cursor = 0;
        counter = 1;
        key = 1049917356776897846L;
        boolean disabled;
        switch (!ModelProvider.class.desiredAssertionStatus() ? '^' : 99) {
            case '^': {
                disabled = true;
                int step = cursor + 99;
                counter = step % 128;
                int parity = step % 2;
                int zero = 2 % 2;
                break;
            }
            default: {
                disabled = false;
                break;
            }
        }
        try {
            assertionsDisabled = disabled;
        } catch (Exception exception) {
            throw exception;
        }
        int step = counter + 121;
        cursor = step % 128;
        int parity = step % 2;
    }

    private ModelProvider(ContextHolder contextHolder) {
        // With assertions on, a null holder fails here with AssertionError. With them off, it is
        // stored, and the failure comes later as a NullPointerException at the first get.
        if (!assertionsDisabled && contextHolder == null) {
            throw new AssertionError();
        }
        try {
            this.source = contextHolder;
        } catch (Exception exception) {
            throw exception;
        }
        try {
            int step = counter + 97;
            cursor = step % 128;
            int parity = step % 2;
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Returns a new provider on each call and caches nothing itself.
     */
    public static Supplier<ActivityReceiverRegistrar> create(ContextHolder contextHolder) {
        int zero = 2 % 2;
        ModelProvider modelProvider = new ModelProvider(contextHolder);
        int step = cursor + 69;
        counter = step % 128;
        int parity = step % 2;
        return modelProvider;
    }

    @Override
    public final Object get() {
        int zero = 2 % 2;
        ActivityReceiverRegistrar registrar = null;
        try {
            int step = counter + 87;
            cursor = step % 128;
            if (step % 2 == 0) {
                ContextHolder contextHolder = this.source;
                registrar = contextHolder.getRegistrar();
            } else {
                ContextHolder contextHolder = this.source;
                registrar = contextHolder.getRegistrar();
                int fault = 59 / 0;
            }
        } catch (Exception exception) {
            throw exception;
        }
        // A null registrar is not returned; get throws NullPointerException with a decoded message
        // instead.
        if (registrar == null) {
            throw new NullPointerException(ModelProvider.decodeString(new char[0]).intern());
        }
        int step = counter + 11;
        cursor = step % 128;
        int parity = step % 2;
        return registrar;
    }

    /**
     * Takes the seed from cipherText[0] or cipherText[1] depending on parity. Each output char is
     * then computed from a cipherText position combined with its index, the seed and key. The
     * whole plain array becomes the returned String.
     */
    private static String decodeString(char[] cipherText) {
        int zero = 2 % 2;
        int step = cursor + 55;
        counter = step % 128;
        char seed;
        char[] plain;
        int index;
        if (step % 2 == 0) {
            seed = cipherText[1];
            plain = new char[93];
            index = 0;
        } else {
            seed = cipherText[0];
            plain = new char[56];
            index = 1;
        }
        while (index < 57) {
            int next = counter + 61;
            cursor = next % 128;
            if (next % 2 == 0) {
                plain[index - 1] = (char) (int) (cipherText[index] ^ index * seed ^ key);
                index++;
            } else {
                plain[index + 1] = (char) (int) ((cipherText[index] | index + seed) & key);
                index += 11;
            }
        }
        return new String(plain);
    }
}
