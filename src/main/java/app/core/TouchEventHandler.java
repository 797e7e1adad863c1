/*
 * A single-method callback that receives a MotionEvent and returns a boolean result.
 */
package app.core;

import android.view.MotionEvent;

public interface TouchEventHandler
{
    boolean handleTouch(final MotionEvent event);
}
