/*
 * Base for cancellable observers that pace a Producer. Demand requested before any producer exists
 * is summed under the instance lock and handed over once setProducer runs. A subscriber built from
 * another one shares that one's CancelGroup, so cancelling either cancels both. It also forwards
 * setProducer to its parent when it has no demand of its own, and request and setProducer may
 * arrive in either order.
 */
package app.core;

public abstract class Subscriber<T> implements Observer<T>, Cancellable {

    // Counters driving the opaque branch predicates.
    private static int guardState = 0;
    private static int guardCounter = 1;
    // Key for the encoded string constants.
    private static long decodeKey = 8245060132558263312L;
    /**
     * Long.MIN_VALUE marks that no request has been made; request rejects negatives, so real
     * demand never equals it.
     */
    private static final Long NOT_SET;
    private final Subscriber<?> parent;
    /**
     * Summed demand while no producer is set, guarded by the instance lock in request and
     * setProducer.
     */
    private long requested;
    private Producer producer;
    /**
     * Shared with the parent when built through the one-argument constructor; otherwise a fresh
     * group.
     */
    public final CancelGroup subscriptions;

    static {
        guardState = 0;
        guardCounter = 1;
        decodeKey = 8245060132558263312L;
        NOT_SET = Long.MIN_VALUE;
        final int next = Subscriber.guardCounter + 67;
        Subscriber.guardState = next % 128;
        if (next % 2 != 0) {
            try {
                final int length = ((Object[])null).length;
            }
            catch (Throwable t) {
                throw t;
            }
        }
    }

    protected Subscriber() {
        this(null, false);
    }

    /**
     * A null subscriber yields no parent and a fresh group, the same as the no-argument
     * constructor.
     */
    protected Subscriber(final Subscriber<?> subscriber) {
        this(subscriber, true);
    }

    private Subscriber(final Subscriber<?> parent, final boolean share) {
        this.requested = Subscriber.NOT_SET;
        this.parent = parent;
        CancelGroup subscriptions;
        if (share && parent != null) {
            subscriptions = parent.subscriptions;
            final int n2 = 2 % 2;
        }
        else {
            subscriptions = new CancelGroup();
            final int next = Subscriber.guardCounter + 47;
            Subscriber.guardState = next % 128;
            final int parity = next % 2;
            final int n = 2 % 2;
        }
        this.subscriptions = subscriptions;
        final int next2 = Subscriber.guardState + 115;
        Subscriber.guardCounter = next2 % 128;
        final int parity2 = next2 % 2;
    }

    @Override
    public final void unsubscribe() {
        final int n = 2 % 2;
        final int next = Subscriber.guardState + 1;
        Subscriber.guardCounter = next % 128;
        final int parity = next % 2;
        // With a shared group this cancels every subscriber that shares it, parent included.
        this.subscriptions.unsubscribe();
        final int next2 = Subscriber.guardState + 67;
        Subscriber.guardCounter = next2 % 128;
        if (next2 % 2 == 0) {
            try {
                final int length = ((Object[])null).length;
            }
            catch (Throwable t) {
                throw t;
            }
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        final int n = 2 % 2;
        final int next = Subscriber.guardCounter + 31;
        Subscriber.guardState = next % 128;
        // Reads the group flag, so it turns true as soon as any subscriber sharing the group
        // unsubscribes.
        final boolean unsubscribed = this.subscriptions.unsubscribed;
        if (next % 2 != 0) {
            try {
                ((Subscriber<?>)null).hashCode();
            }
            catch (Throwable t) {
                throw t;
            }
        }
        final int next2 = Subscriber.guardCounter + 29;
        Subscriber.guardState = next2 % 128;
        if (next2 % 2 != 0) {
            try {
                final int length = ((Object[])null).length;
                return unsubscribed;
            }
            catch (Throwable t2) {
                throw t2;
            }
        }
        return unsubscribed;
    }

    /**
     * Without a producer the amount is summed; with one it is forwarded at once. A first request
     * replaces NOT_SET, so request(0) makes a later setProducer ask for 0 rather than
     * Long.MAX_VALUE.
     */
    protected final void request(final long n) {
        if (n < 0L) {
            throw new IllegalArgumentException(decode(new char[]{}).intern() + n);
        }
        final Producer producer;
        synchronized (this) {
            if (this.producer == null) {
                if (this.requested == Subscriber.NOT_SET) {
                    this.requested = n;
                }
                else {
                    final long requested = this.requested + n;
                    // A sum past Long.MAX_VALUE wraps negative and is clamped; for example,
                    // Long.MAX_VALUE - 1 plus 5 becomes Long.MAX_VALUE.
                    if (requested < 0L) {
                        this.requested = Long.MAX_VALUE;
                    }
                    else {
                        this.requested = requested;
                    }
                }
                return;
            }
            producer = this.producer;
        }
        // Called after the lock is released, so the producer's request code does not run while
        // holding this subscriber's monitor.
        producer.request(n);
    }

    public void setProducer(final Producer producer) {
        long requested;
        boolean b = false;
        synchronized (this) {
            requested = this.requested;
            this.producer = producer;
            if (this.parent != null && requested == Subscriber.NOT_SET) {
                b = true;
            }
        }
        if (b) {
            // The producer is also kept here, so later request calls on this subscriber go
            // straight to it.
            this.parent.setProducer(this.producer);
            return;
        }
        if (requested == Subscriber.NOT_SET) {
            // No recorded demand means unbounded, so the producer is asked for Long.MAX_VALUE.
            this.producer.request(Long.MAX_VALUE);
            return;
        }
        this.producer.request(requested);
    }

    // Decodes an encoded string constant.
    private static String decode(final char[] data) {
        final int n = 2 % 2;
        final int next = Subscriber.guardState + 33;
        Subscriber.guardCounter = next % 128;
        char[] decoded;
        int index;
        if (next % 2 != 0) {
            try {
                decoded = StringDecoder.decode(Subscriber.decodeKey, data);
                index = 4;
            }
            catch (Exception ex) {
                throw ex;
            }
        }
        else {
            try {
                decoded = StringDecoder.decode(Subscriber.decodeKey, data);
                index = 3;
            }
            catch (Exception ex2) {
                throw ex2;
            }
        }
        while (index < decoded.length) {
            final int offset = index - 4;
            // The char is XORed with one of the first four chars (index % 4) and with (index - 4)
            // * decodeKey, keeping the low 16 bits; at index 4 the product is 0, so only
            // decoded[0] is mixed in.
            decoded[index] = (char)(int)(decoded[index] ^ decoded[index % 4] ^ offset * Subscriber.decodeKey);
            index++;
        }
        final String s = new String(decoded, 4, decoded.length - 4);
        final int next2 = Subscriber.guardCounter + 27;
        Subscriber.guardState = next2 % 128;
        if (next2 % 2 == 0) {
            return s;
        }
        try {
            final int length = ((Object[])null).length;
            return s;
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Hook with no effect here beyond the counter update; subclasses may override it.
     */
    public void onStart() {
        final int n = 2 % 2;
        final int next = Subscriber.guardCounter + 53;
        Subscriber.guardState = next % 128;
        final int parity = next % 2;
    }

}
