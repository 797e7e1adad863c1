/*
 * Status screen under a toolbar whose title depends on a long read from the launching intent's
 * extras. A value of -1 picks the new-preset title, and any other value picks the edit title. A
 * missing key reads as 0 and so also picks the edit title. getCachedString rebuilds the extras key
 * on each call.
 */
package app.core;

import android.os.Bundle;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

public class SmartCanopyStatusActivity extends SmartCanopyWithToolbarActivity {

    @Override
    public final ToolbarConfig getToolbarConfig() {
        int i = 2 % 2;
        Bundle extras = getIntent().getExtras();
        String key = getCachedString();
        if (extras.getLong(key) == -1L) {
            return new ToolbarConfig(R.title.title_preset_new);
        }
        return new ToolbarConfig(R.title.title_preset_edit);
    }

    @Override
    public final ThemeConfig getScreenLayout() {
        int i = 2 % 2;
        return new ThemeConfig(R.layout.content_status);
    }

    private static int sCharKey = 333780397;
    private static int sShift = 52;
    private static int sBase = -396389323;
    private static byte[] sBytes = new byte[]{};

    // Rebuilds the extras key from the delta-encoded byte table.
    private static String getCachedString() {
        boolean fromTable = (sShift - 53) == -1;
        int i = 2 % 2;
        int length = fromTable ? (byte) (sBytes[sBase + 396389323] + sShift) : sShift - 53;
        StringBuilder sb = new StringBuilder();
        int i2 = 2 % 2;
        if (length > 0) {
            int index = 396389323 + (length - 2) + sBase;
            if (fromTable) {
                index += 1;
            }
            char c = (char) (sCharKey - 333780317);
            sb.append(c);
            for (int i8 = 1; i8 < length; i8++) {
                int i9 = 2 % 2;
                sb.append((c = (char) (c + sBytes[index--])));
            }
        }
        return sb.toString().intern();
    }
}
