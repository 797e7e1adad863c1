/*
 * Mutable holder for one preset's data, with string fields starting empty, settings set, and the
 * schedule map empty rather than null.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresetState {

    public SettingsRecord pageStore;
    public LongPair config;
    public TimeStamp header;
    public String name;
    public DeviceInfo settings;
    public String title;
    public String summary;
    public long timestamp;
    /**
     * Tasks grouped under an Integer key; it starts as an empty HashMap, so callers can add to it
     * without a null check.
     */
    public Map<Integer, List<Task>> schedulesByDay;

    public PresetState() {
        this.settings = new DeviceInfo();
        this.name = "";
        this.title = "";
        this.summary = "";
        this.timestamp = 0;
        this.schedulesByDay = new HashMap();
    }
}
