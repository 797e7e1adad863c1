/*
 * Binds a MenuBuilder and nests a gettable, settable, enable-aware TouchState.
 */
package app.core;

public interface ZoomController {

    void bindEvent(MenuBuilder zoomBehavior);

    public interface TouchState {
        MenuItem2 getState();
        void setState(MenuItem2 zoomState);
        boolean isEnabled();
    }


}
