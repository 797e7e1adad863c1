/*
 * Drawable that shows a toggle's state by drawing images owned by a ToggleDelegate, choosing them
 * from the delegate's fields at each draw call.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class ToggleDrawable extends Drawable {

    final ToggleDelegate owner;

    public ToggleDrawable(ToggleDelegate delegate) {
        this.owner = delegate;
    }

    @Override
    public void draw(Canvas canvas) {
        // A checked toggle draws only the checked image; the overlay is never drawn in this state.
        if (owner.checked) {
            if (owner.checkedDrawable != null) {
                owner.checkedDrawable.draw(canvas);
            }
        } else {
            if (owner.uncheckedDrawable != null) {
                owner.uncheckedDrawable.draw(canvas);
            }
            // In the unchecked state the overlay is painted after the base image, so it appears on
            // top, and only while overlayVisible is set.
            if ((owner.overlayDrawable != null) && owner.overlayVisible) {
                owner.overlayDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN; alpha and color filter calls are ignored.
        return 0;
    }
}
