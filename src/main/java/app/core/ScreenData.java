/*
 * Opens the private preferences file named by NAME and keeps it along with one Editor made at
 * construction. Edits made through that shared editor pile up until some caller commits or applies
 * them, which writes them all at once.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences that route the start: welcome shown, notices completed, launch count. */
public final class ScreenData {
    private static final String NAME = "screen_data";

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public ScreenData(Context context) {
        this.sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }

    public enum Key {
        WELCOME_SHOWN,
        COMPLETED,
        LAUNCH_COUNT
    }
}
