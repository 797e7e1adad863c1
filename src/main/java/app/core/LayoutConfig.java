/*
 * Wraps a layout resource id in ValueHolders.IdSpec and adds nothing else.
 */
package app.core;

/** The frame layout of a screen (toolbar, title and content container). */
public final class LayoutConfig extends ValueHolders.IdSpec {
    public LayoutConfig(int layoutRes) {
        super(layoutRes);
    }
}
