/*
 * Unchecked exception with no members of its own, so it carries no message or cause.
 */
package app.core;

public final class UnexpectedStateException extends RuntimeException {
}
