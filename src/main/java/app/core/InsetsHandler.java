package app.core;

import android.view.View;

public abstract class InsetsHandler
{

    public boolean isSelectable()
    {
        return false;
    }

    public interface Listener<D>
    {
        ViewInsets onApply(View view, ViewInsets insets);
    }

}
