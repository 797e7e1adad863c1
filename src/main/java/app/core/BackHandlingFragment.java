/*
 * A single abstract method with a boolean result, so a lambda can implement it.
 */
package app.core;

/** A fragment that may handle the back press of its toolbar screen. */
public interface BackHandlingFragment {
    boolean handleBackPressed();
}
