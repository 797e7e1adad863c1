/*
 * Keeps four public lists, empty at start, and seven notification methods with empty bodies. One
 * instance is shared through AppContext's static accessors.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide hook lists that screens walk at their steps. Nothing is ever added to them, so walking them does
 * nothing; the notifications are no-ops.
 */
public final class AppState {
    /**
     * The fields are final, but the ArrayList objects are mutable and unsynchronized, so any
     * holder of the shared instance can change their contents.
     */
    public final List<Object> items = new ArrayList<>();
    public final List<Object> entries = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();
    public final List<Object> observers = new ArrayList<>();

    public void refresh() {
    }

    public void update() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void reset() {
    }

    public void prepare() {
    }

    public void notifyChanged() {
    }
}
