/*
 * Holds one item's descriptive and playback metadata as public mutable fields with no behavior.
 * String fields start empty, not null, and numbers start at zero.
 */
package app.core;

public final class DeviceInfo {

    public int type;
    public String title = "";
    public String subtitle = "";
    public String artist = "";
    public String album = "";
    public String genre = "";
    public String path = "";
    public String uri = "";
    public long durationMillis = 0;
    public String mimeType = "";
    public String codec = "";
    /**
     * Eleven counters, one per level from 0 to 100 in steps of 10, each starting at zero.
     */
    public int secondsAtLevel0 = 0;
    public int secondsAtLevel10 = 0;
    public int secondsAtLevel20 = 0;
    public int secondsAtLevel30 = 0;
    public int secondsAtLevel40 = 0;
    public int secondsAtLevel50 = 0;
    public int secondsAtLevel60 = 0;
    public int secondsAtLevel70 = 0;
    public int secondsAtLevel80 = 0;
    public int secondsAtLevel90 = 0;
    public int secondsAtLevel100 = 0;
    public String language = "";
    public String description = "";
    public String website = "";
    public String lyrics = "";
    public String pirActivations = "";
    public String dlsActivations = "";

}
