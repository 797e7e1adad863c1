/*
 * Defines an abstract action mode whose menu, inflater, title, subtitle and custom view are all
 * supplied by subclasses, plus a callback interface through which a client creates, prepares,
 * handles item clicks in and destroys such a mode. The base class itself holds only a
 * title-optional flag and an untyped tag.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
    boolean titleOptionalHint;
    Object tag;

    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionModeBase actionModeBase, MenuItem item);

        boolean onCreateActionMode(ActionModeBase actionModeBase, Menu menu);

        void onDestroyActionMode(ActionModeBase actionModeBase);

        boolean onPrepareActionMode(ActionModeBase actionModeBase, Menu menu);
    }

    public boolean isTitleOptionalHint() {
        return false;
    }

    public void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
    }

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract void setCustomView(View view);

    /**
     * Subtitle and title each come in two setters, one taking a resource id and one taking literal
     * text.
     */
    public abstract void setSubtitle(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitle(int i);

    public abstract void setTitle(CharSequence charSequence);
}
