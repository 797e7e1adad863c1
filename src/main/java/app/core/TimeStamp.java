package app.core;

public final class TimeStamp {

    public boolean enabled;

    public long timeMillis;

}
