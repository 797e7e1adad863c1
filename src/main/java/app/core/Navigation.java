/*
 * Holder for Navigator only, with a private constructor that blocks instances; both Navigator
 * methods return a boolean result.
 */
package app.core;

public final class Navigation {
    private Navigation() {
    }

    /** Shows what a drawer step selects: a fragment in the content, or another activity. */
    public interface Navigator {
        boolean onFragmentSelected(BaseFragment fragment);

        boolean onActivitySelected(Class activityClass);
    }
}
