/*
 * Only a holder for StepAction; its private constructor blocks instances.
 */
package app.core;

public final class MenuSteps {
    private MenuSteps() {
    }

    /** What a drawer step does when it is chosen. */
    public interface StepAction {
        boolean apply(Navigation.Navigator navigator);
    }
}
