package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawerToggleTest {

    @Test
    public void navigationButtonTogglesTheDrawerOrGoesBackWhenTheIndicatorIsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerLayout drawerLayout = new DrawerLayout(activity);
        drawerLayout.addView(new FrameLayout(activity));
        View drawer = new FrameLayout(activity);
        drawerLayout.addView(drawer, new FrameLayout.LayoutParams(100, 100, Gravity.START));
        ToolbarView toolbar = new ToolbarView(activity);
        final int[] opened = {0};
        final int[] backs = {0};
        DrawerToggle toggle = new DrawerToggle(activity, drawerLayout, toolbar) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                opened[0]++;
            }
        };
        toggle.toolbarNavigationClickListener = v -> backs[0]++;
        drawerLayout.addDrawerListener(toggle);

        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        toggle.setActionBarUpIndicator(toggle.slider, toggle.openDrawerContentDescRes);
        toolbar.getChildAt(0).performClick();
        assertTrue(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(1, opened[0]);
        assertEquals(1.0F, toggle.slider.progress, 0F);

        drawerLayout.setDrawerLockMode(1);
        toggle.setIndicatorEnabled(false);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        toggle.setActionBarUpIndicator(toggle.slider, 0);
        toolbar.getChildAt(0).performClick();
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(1, backs[0]);
    }
}
