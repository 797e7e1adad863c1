/*
 * Each instance gets a new array from Step.values(), so entries follow declaration order.
 */
package app.core;

/** The steps the drawer lists, in order; MenuFragment.stepIndex points at the current one. */
public final class StepStack {
    public final Object[] entries = Step.values();
}
