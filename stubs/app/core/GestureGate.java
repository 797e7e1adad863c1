// Stand-in for the chart engine (achartengine's DefaultRenderer role): whether a chart pans or zooms on touch.
package app.core;

public class GestureGate {
    public boolean interactive = true;

    public boolean canHandle() {
        return interactive;
    }

    public boolean isScaling() {
        return interactive;
    }
}
