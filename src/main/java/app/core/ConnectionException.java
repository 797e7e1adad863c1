package app.core;

/**
 * The error a luminaire link emits: the code and the luminaire's address.
 */
public final class ConnectionException extends Exception {

    public final ErrorCode value;
    private final String deviceAddress;

    public ConnectionException(ErrorCode value, String deviceAddress) {
        super(String.valueOf(value));
        this.value = value;
        this.deviceAddress = deviceAddress;
    }

    public ErrorCode getErrorCode() {
        return value;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
