/*
 * Creates daemon threads named with a prefix plus a running count, using the inherited AtomicLong
 * as the counter.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    private String prefix;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // incrementAndGet is atomic, so concurrent calls get distinct numbers. For example, prefix
        // "io-" gives io-1, then io-2.
        Thread newThread = new Thread(r, new StringBuilder().append(this.prefix).append(
                incrementAndGet()).toString());
        // Daemon threads do not keep the JVM running after all other threads end.
        newThread.setDaemon(true);
        return newThread;
    }
}
