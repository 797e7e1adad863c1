/*
 * A single abstract method with a boolean result, so a lambda can implement it.
 */
package app.core;

/** A content fragment that may consume the back press of the drawer screen. */
public interface BackHandler {
    boolean consumeBack();
}
