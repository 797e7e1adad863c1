/*
 * Lists the drawer's three steps in display order. Each constant holds a title string resource and
 * one action object; the actions are created once when the enum loads and are shared by every use.
 */
package app.core;

/** The drawer's steps, each bound to its action. */
public enum Step {
    CANOPY(R.string.menu_luminaires, new CanopyStep()),
    PRESETS(R.string.menu_presets, new PresetsStep()),
    ABOUT(R.string.menu_about, new AboutStep());

    /** The step shown at start and on back (the luminaire list). */
    public static final Step INITIAL = CANOPY;

    /**
     * String resource id of the step's title in the drawer.
     */
    public final int titleRes;
    final MenuSteps.StepAction action;

    Step(int titleRes, MenuSteps.StepAction action) {
        this.titleRes = titleRes;
        this.action = action;
    }
}
