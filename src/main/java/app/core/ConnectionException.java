/*
 * A checked exception whose message is String.valueOf(errorCode), so a null code gives the message
 * "null". The code can be read through the public field or getErrorCode; the address only through
 * getDeviceAddress.
 */
package app.core;

/**
 * The error a luminaire link emits: the code and the luminaire's address.
 */
public final class ConnectionException extends Exception {

    public final ErrorCode errorCode;
    private final String deviceAddress;

    public ConnectionException(ErrorCode errorCode, String deviceAddress) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
        this.deviceAddress = deviceAddress;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
