/*
 * Pairs a millisecond time value with a daylight-saving flag as plain mutable fields.
 */
package app.core;

public final class TimeStamp {

    public boolean daylightSaving;

    public long timeMillis;

}
