/*
 * Exercises three custom progress views on a bare activity. The circular bar is drawn after its
 * text is turned on, and the horizontal bar is laid out with no attributes and shows its progress
 * as text. The scheduler seek bar is attached next to a text view that it writes its value into.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressViewsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Exact measure specs fix the size, and layout gives the view those bounds, so it has a real
     * size before it is drawn or queried.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void ringInflatedWithoutTextDrawsAfterTheTextIsTurnedOn() {
        // Created with circularShowText false, then switched on before drawing; the test passes if
        // draw runs without throwing.
        SmartCanopyCircularProgressBar ring = new SmartCanopyCircularProgressBar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.circularShowText, "false").build());
        ring.setShowText(true);
        layOut(ring, 200, 200);
        ring.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void barDeclaredWithoutMaxIsLaidOut() {
        // A null attribute set leaves every attribute, max included, at its default.
        SmartCanopyHorizontalProgressBar bar = new SmartCanopyHorizontalProgressBar(activity, null);
        layOut(bar, 300, 50);
        bar.setProgress(20);
        // setProgress writes the number into the child with id progressText.
        assertEquals("20", ((TextView) bar.findViewById(R.id.progressText)).getText().toString());
    }

    @Test
    public void schedulerBarShowsOffBelowItsMinimumAndTheValueAbove() {
        LinearLayout row = new LinearLayout(activity);
        TextView value = new TextView(activity);
        value.setId(android.R.id.text1);
        row.addView(value);
        // seekBarValueView names the sibling text view by id, and the unit comes from a string
        // resource that ends up after the value in the label.
        SmartCanopySchedulerSeekBar bar = new SmartCanopySchedulerSeekBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.seekBarMin, "20")
                .addAttribute(R.attr.seekBarValueView, "@android:id/text1")
                .addAttribute(R.attr.seekBarUnit, "@string/preset_unit_seconds").build());
        row.addView(bar);

        // Attaching the row comes first; the assertions below already find the off text written
        // into the sibling view.
        activity.setContentView(row);
        assertFalse(bar.isOn());
        assertEquals(0, bar.getProgress());
        assertEquals(bar.getOffText(), value.getText().toString());

        bar.setProgress(30);
        // The test calls updateValueLabel itself after setProgress. For progress 30 the label then
        // reads 20s and the bar reports it is on.
        bar.updateValueLabel(30);
        assertTrue(bar.isOn());
        assertEquals("20s", value.getText().toString());
    }
}
