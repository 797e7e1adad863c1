/*
 * Abstract base that reports not selectable by default, with a callback for applying window
 * insets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsHandler
{

    public boolean isSelectable()
    {
        return false;
    }

    public interface Listener<D>
    {
        WindowInsets onApply(View view, WindowInsets insets);
    }

}
