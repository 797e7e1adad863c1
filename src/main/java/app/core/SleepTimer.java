/*
 * start and stop have empty bodies, so calling them in any order has no effect; items starts
 * empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** The screens' idle timer hook: started and stopped by the launcher; nothing observes it. */
public final class SleepTimer {
    public final List<Object> items = new ArrayList<>();

    public void start() {
    }

    public void stop() {
    }
}
