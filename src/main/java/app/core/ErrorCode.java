/*
 * Two failure reasons; LoginReplyCallback puts each in a ConnectionException with the owner's
 * address.
 */
package app.core;

/**
 * Why a link or a login failed.
 */
public enum ErrorCode {
    WRONG_PASSWORD,
    UNABLE_TO_CONNECT
}
