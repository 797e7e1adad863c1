/*
 * Adds no behaviour to Switch; the (Context, AttributeSet) constructor lets layouts inflate it
 * from XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** On/off switch of the scheduler. */
public class ToggleSwitch extends Switch {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
