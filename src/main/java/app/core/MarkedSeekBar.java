/*
 * Extends ProgressSlider into a seek bar that draws two labelled tick marks and tracks an on/off
 * state. The first tick sits one segment right of the left padding, and the second sits at the
 * minimum seek limit. Values are shown offset by 10. When a new value falls below minLimit, the
 * bar switches off, resets progress to 0 and shows topLabel instead of the number. The constructor
 * sizes text and ticks from dimension resources chosen by screen width. The label strings are
 * rebuilt when the class loads from a small byte table via decryptString.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import uk.co.chrisjenx.calligraphy.R;

public class MarkedSeekBar extends ProgressSlider {
    private static int keyOffset = 960000440;
    private static int charKey = 1185280734;
    private static byte[] cipherBytes = {-112, 103, -24, 0, 0, 0};
    private static int cipherShift = 5;
    private Paint tickPaint;
    /**
     * Drawn above the first tick, and shown in valueView whenever the bar is off.
     */
    public String topLabel = decryptString(-960000440, -1185280655, (byte) -112, -2).intern();
    /**
     * Drawn above the tick at the minimum seek limit.
     */
    private String bottomLabel = decryptString(-960000438, -1185280655, (byte) 23, -3).intern();
    private Paint textPaint;
    /**
     * These defaults are overwritten in the constructor from dimension resources.
     */
    private int textSize = 42;
    private int tickHalfLength = 15;
    private int strokeWidth = 10;
    public boolean isOn = true;
    /**
     * Notified by updateValue on every value change, so it must not be null.
     */
    private ToggleListener onOffListener;

    public interface ToggleListener {
        void onToggle(boolean on);
    }

    public MarkedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // The default listener shows the current value when switched on and topLabel when
        // switched off, without calling updateValue (which calls the listener). setOnOffListener
        // can replace it.
        onOffListener = new ToggleListener() {

            @Override
            public void onToggle(boolean on) {
                isOn = on;
                if (valueView != null) {
                    valueView.setText(on ? formatValue(getProgress() - 10) : topLabel);
                }
        }};

        // The context must be an Activity, because its window manager supplies the display
        // metrics; any other context makes the cast throw ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        int width = displayMetrics.widthPixels;
        // Screens wider than 540 pixels use the caption text size; narrower ones use
        // marked_seek_text.
        if (width > 540) {
            textSize = getResources().getDimensionPixelSize(R.dimen.abc_text_size_caption_material);
        } else {
            textSize = getResources().getDimensionPixelSize(R.dimen.marked_seek_text);
        }
        
        tickHalfLength = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_overflow_padding_start_material);
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.abc_control_corner_material);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(-6802910);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setStrokeCap(Paint.Cap.BUTT);
        textPaint = new TextPaint();
        textPaint.setColor(-6802910);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true);
        setOnOffListener(onOffListener);
    }

    /**
     * Sets the flag only; it neither calls the listener nor touches valueView.
     */
    public void setON(boolean on) {
        isOn = on;
    }

    /**
     * Replaces the listener that updateValue calls unconditionally, taking effect on the next
     * value change.
     */
    public void setOnOffListener(ToggleListener listener) {
        onOffListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.bindViews();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int centerY = getMeasuredHeight() / 2;
        // Integer division: a 600-pixel bar with max 20 gives 30-pixel segments, so the first tick
        // lands 30 pixels right of the left padding.
        int segmentWidth = getMeasuredWidth() / getMax();
        int tickTop = centerY - tickHalfLength;
        int tickBottom = centerY + tickHalfLength;
        // The second tick is minSeekLimit segments in, shifted by half the thumb width; for
        // example, 30-pixel segments, limit 5 and a 40-pixel thumb give x = 150 + 20 = 170.
        int progressX = (getMinSeekLimit() * segmentWidth) + (getThumb().getMinimumWidth() / 2);
        canvas.drawLine((float) (getPaddingLeft() + segmentWidth), (float) tickTop, (float) (getPaddingLeft() + segmentWidth), (float) tickBottom, tickPaint);
        canvas.drawLine((float) progressX, (float) tickTop, (float) progressX, (float) tickBottom, tickPaint);
        // Each label is centred on its tick by subtracting half its measured width, then shifted
        // right by half the stroke width.
        float topLabelX = ((float) (getPaddingLeft() + segmentWidth)) - (textPaint.measureText(topLabel) / 2.0f) + (strokeWidth / 2);
        // Both labels share one baseline, raised above the tick tops by half the thumb height.
        float labelY = (float) (tickTop - (getThumb().getMinimumHeight() / 2));
        canvas.drawText(topLabel, topLabelX, labelY, textPaint);
        float bottomLabelX = ((float) progressX) - (textPaint.measureText(bottomLabel) / 2.0f) + (strokeWidth / 2);
        labelY = (float) (tickTop - (getThumb().getMinimumHeight() / 2));
        canvas.drawText(bottomLabel, bottomLabelX, labelY, textPaint);
        // The slider is drawn last, so it paints over the ticks and labels.
        super.onDraw(canvas);
    }

    @Override
    public final void updateValue(int value) {
        // Before the limit check, valueView first shows the value minus 10; for example, 25 is
        // shown as 15.
        String displayText = formatValue(value - 10);

        if (valueView != null) {
            valueView.setText(displayText);
        }

        // Below minLimit the bar switches off, notifies the listener, snaps progress to 0, and
        // only then writes topLabel, so the text ends as topLabel whatever a custom listener set.
        if (value < minLimit) {
            isOn = false;
            onOffListener.onToggle(isOn);
            setProgress(0);
            displayText = topLabel;
            if (valueView != null) {
                valueView.setText(displayText);
            }
        } else {
            isOn = true;
            onOffListener.onToggle(isOn);
        }
    }

    @Override
    public final String getDisplayText() {
        // The result joins the progress minus 10, a decoded suffix and the string resource named
        // by unitType.
        int displayValue = getProgress() - 10;
        String suffix = decryptString(-960000437, -1185280702, (byte) -64, -4).intern();
        return displayValue + suffix + getResources().getString(unitType);
    }

    /**
     * Rebuilds a string from cipherBytes. The first char is charKey plus base. Each following char
     * adds, to the previous char, a table byte XORed with xorKey, reading the table backwards. The
     * length is encodedLength plus cipherShift.
     */
    private static String decryptString(int offset, int base, byte xorKey, int encodedLength) {
        StringBuilder decoded = new StringBuilder();
        int cipherSum = encodedLength + cipherShift;
        boolean lengthFromTable = cipherSum == -1;

        // A length of -1 means the real length is stored in the table
        if (lengthFromTable) {
            cipherSum = (byte) (cipherBytes[keyOffset + offset] + cipherShift);
        }

        // A computed length of zero or less returns an empty string.
        if (cipherSum > 0) {
            // Reading starts at keyOffset + offset + length - 2, moving one further when the
            // length byte was read from the table, and steps down once per char.
            int cipherIndex = offset + cipherSum - 2 + keyOffset + (lengthFromTable ? 1 : 0);
            char decodedChar = (char) (charKey + base);
            decoded.append(decodedChar);

            for (int i = 1; i < cipherSum; i++) {
                decodedChar = (char) (decodedChar + (cipherBytes[cipherIndex--] ^ xorKey));
                decoded.append(decodedChar);
            }
        }
        return decoded.toString();
    }
}
