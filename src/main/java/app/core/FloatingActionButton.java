/*
 * Adds nothing to ImageButton and has only the two-argument constructor, which is the one layout
 * inflation calls.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Round action button: a plain ImageButton. */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
