package app.core;

/**
 * Why a link or a login failed (also named StatusCode; PASSWORD_ERROR is WRONG_PASSWORD).
 */
public enum ErrorCode {
    WRONG_PASSWORD,
    UNABLE_TO_CONNECT
}
