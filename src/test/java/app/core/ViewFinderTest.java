package app.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewFinderTest {

    static class Screen {
        TextView title;
    }

    /** Has no binder of its own, like MainActivity. */
    static class MainScreen extends Screen {
    }

    public static class Screen$$ViewBinder implements ViewFinder.Binder {
        @Override
        public void bind(ViewFinder.Finder finder, Object target, Object source) {
            ((Screen) target).title = ViewFinder.Finder.castView(finder.findView(source, 42, "field 'title'"));
        }
    }

    @Test
    public void bindsThroughTheNearestSuperclassBinderAndNamesAMissingView() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setId(42);
        root.addView(title);
        MainScreen screen = new MainScreen();

        ViewFinder.bind(screen, root);
        assertSame(title, screen.title);

        try {
            ViewFinder.bind(new MainScreen(), new FrameLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("field 'title'"));
        }
    }
}
