package app.core;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// The app's onCreate stops on a hidden string (PresetRepository); these jobs do not need it.
@Config(application = android.app.Application.class)
public class FontLoaderTest {

    /** The About screen's link colour: loadColor reads the colour through its guarded branches. */
    @Test
    public void loadColorReturnsTheResourceColour() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals(0xFFFFFFFF, FontLoader.loadColor(resources, android.R.color.white, null));
        assertEquals(0xFF000000, FontLoader.loadColor(resources, android.R.color.black, null));
    }
}
