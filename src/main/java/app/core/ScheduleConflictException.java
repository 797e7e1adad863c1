/*
 * A checked exception, so callers must catch or declare it; its message is fixed.
 */
package app.core;

/** Thrown when a schedule entry would start at the same time as another entry of the day. */
public final class ScheduleConflictException extends Exception {

    public ScheduleConflictException() {
        super("Another schedule starts at this time");
    }
}
