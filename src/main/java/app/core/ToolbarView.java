/*
 * Adds no behaviour to Toolbar; the (Context, AttributeSet) constructor lets layouts inflate it
 * from XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/** The screens' toolbar (like the appcompat Toolbar). */
public class ToolbarView extends Toolbar {
    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
