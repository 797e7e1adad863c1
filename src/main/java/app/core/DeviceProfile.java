package app.core;

/**
 * The profile a found luminaire starts with: nothing read from it yet.
 */
public final class DeviceProfile {
}
