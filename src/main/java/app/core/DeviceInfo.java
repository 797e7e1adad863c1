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
    public int width = 0;
    public int height = 0;
    public int bitrate = 0;
    public int sampleRate = 0;
    public int channels = 0;
    public int trackNumber = 0;
    public int discNumber = 0;
    public int year = 0;
    public int rating = 0;
    public int playCount = 0;
    public int position = 0;
    public String language = "";
    public String description = "";
    public String website = "";
    public String lyrics = "";
    public String comment = "";
    public String copyright = "";

}
