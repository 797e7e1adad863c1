/*
 * Draws a circular progress ring with optional centered text. The finished arc starts at
 * startingDegree, sweeps progress/max of a full turn and is painted with a vertical gradient; the
 * unfinished arc covers the rest. The constructor reads XML attributes through loadAttributes and
 * then builds paints with initPaints. Each setter stores its value and calls invalidate, which is
 * overridden to rebuild every paint before asking for a redraw, so the paints follow the current
 * fields. Configuration is saved to and restored from a Bundle, and the string keys must match in
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.philips.lighting.mini300led.R;

public class SmartCanopyCircularProgressBar extends View {

    /**
     * Its solid color is set in initPaints, but onDraw assigns a gradient shader on every draw,
     * and that shader supplies the arc's color.
     */
    private Paint finishedPaint;

    private Paint unfinishedPaint;

    /**
     * Reused and reset on every draw, so onDraw allocates no rectangles.
     */
    private RectF finishedRect = new RectF();
    private RectF unfinishedRect = new RectF();

    /**
     * Null while showText was false at the last initPaints; setShowText(true) goes through
     * invalidate, which creates it before the next draw.
     */
    protected Paint textPaint;

    /**
     * Transparent, so the circle drawn with it leaves the ring's center unpainted.
     */
    private Paint centerPaint;

    /**
     * In the same units as max, not a percentage; setProgress wraps values above max.
     */
    private float progress = 0f;

    /**
     * Stays 0 until loadAttributes calls setMax, and stays 0 if the XML value is 0 or negative.
     */
    private int max;
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so the default of 270 starts the
     * ring at the top.
     */
    private int startingDegree;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private int finishedStrokeColor;
    private int unfinishedStrokeColor;

    private boolean showText;
    private int textColor;
    private float textSize;

    /**
     * Null means onDraw shows the progress value followed by suffixText.
     */
    private String text = null;

    private String suffixText = "%";

    private final int defaultFinishedColor = Color.rgb(66, 145, 241);
    private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
    private final int defaultTextColor = Color.rgb(66, 145, 241);

    private final int defaultMax = 100;
    private final int defaultStartingDegree = 270;
    /**
     * Field initializers run after the View super constructor returns, so getResources() already
     * works here; these values are computed once per instance from the display density.
     */
    private final float defaultTextSize = spToPx(this.getResources(), 18);
    private final int defaultSize = (int) dpToPx(this.getResources(), 100);
    private final float defaultStrokeWidth = dpToPx(this.getResources(), 10);

    public SmartCanopyCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartCanopyCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray attributes =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartCanopyCircularProgressBar, defStyleAttr, 0);

        // Must run before initPaints, which reads the colors, widths and text settings loaded
        // here.
        loadAttributes(attributes);

        // The TypedArray goes back to the pool here and must not be read afterwards.
        attributes.recycle();

        initPaints();
    }

    /**
     * The added 0.5 makes a later int cast round to nearest: 100dp at density 1.5 gives 150.5,
     * cast to 150 for defaultSize; a stroke width keeps the float, so 10dp gives 15.5.
     */
    public static float dpToPx(final Resources resource, float dp) {
        DisplayMetrics metrics = resource.getDisplayMetrics();
        return dp * metrics.density + 0.5f;
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps the default at the given size, and any other mode
     * uses the default; a 200px default under AT_MOST 150 yields 150, and under AT_MOST 300 yields
     * 200.
     */
    private int measureDimension(int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            } else {
                result = defaultSize;
            }
        } else {
            result = specSize;
        }

        return result;
    }

    /**
     * Unlike dpToPx it adds no rounding offset, and scaledDensity includes the user's font scale.
     */
    public static float spToPx(final Resources resources, float sp) {
        return sp * resources.getDisplayMetrics().scaledDensity;
    }

    /**
     * Returns current amount of progress. Progress is a value of {@link #getProgress()}
     * divided by {@link #getMax()} times 360 degrees.
     *
     * @return Current progress in degrees.
     */
    private float getProgressAngle() {
        // Example: progress 25 with max 100 gives 25 / 100 * 360 = 90 degrees.
        return getProgress() / (float) getMax() * 360f;
    }

    /**
     * Order matters here. showText is read before setMax and setProgress because both call
     * invalidate, which runs initPaints and checks showText. Max is set before progress so an
     * oversized progress attribute wraps against the right max; 150 with max 100 becomes 50.
     */
    protected void loadAttributes(final TypedArray attributes) {
        finishedStrokeColor = attributes.getColor(R.styleable.SmartCanopyCircularProgressBar_circularFinishedColor,
                defaultFinishedColor);
        unfinishedStrokeColor =
                attributes.getColor(R.styleable.SmartCanopyCircularProgressBar_circularUnfinishedColor, defaultUnfinishedColor);
        showText = attributes.getBoolean(R.styleable.SmartCanopyCircularProgressBar_circularShowText, true);

        setMax(attributes.getInt(R.styleable.SmartCanopyCircularProgressBar_circularMax, defaultMax));

        setProgress(attributes.getFloat(R.styleable.SmartCanopyCircularProgressBar_circularProgress, 0));
        finishedStrokeWidth =
                attributes.getDimension(R.styleable.SmartCanopyCircularProgressBar_circularFinishedStrokeWidth, defaultStrokeWidth);
        unfinishedStrokeWidth =
                attributes.getDimension(R.styleable.SmartCanopyCircularProgressBar_circularUnfinishedStrokeWidth, defaultStrokeWidth);

        // When showText is false none of these attributes are read, so textColor and textSize stay
        // 0 until their setters are called.
        if (showText) {
            // A missing suffix attribute keeps the "%" default instead of replacing it with null.
            if (attributes.getString(R.styleable.SmartCanopyCircularProgressBar_circularSuffixText) != null) {
                suffixText = attributes.getString(R.styleable.SmartCanopyCircularProgressBar_circularSuffixText);
            }
            if (attributes.getString(R.styleable.SmartCanopyCircularProgressBar_circularText) != null) {
                text = attributes.getString(R.styleable.SmartCanopyCircularProgressBar_circularText);
            }
            textColor = attributes.getColor(R.styleable.SmartCanopyCircularProgressBar_circularTextColor, defaultTextColor);
            textSize = attributes.getDimension(R.styleable.SmartCanopyCircularProgressBar_circularTextSize, defaultTextSize);
        }
        startingDegree = attributes.getInt(R.styleable.SmartCanopyCircularProgressBar_circularStartingDegree, defaultStartingDegree);
    }

    /**
     * Builds new Paint objects on every call, so the gradient shader is dropped until the next
     * onDraw sets it again.
     */
    protected void initPaints() {
        if (showText) {
            // Built only when showText is true; otherwise the previous instance, or null, is left
            // in place.
            textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
        }

        finishedPaint = new Paint();
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);

        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);

        centerPaint = new Paint();
        centerPaint.setColor(Color.TRANSPARENT);
        centerPaint.setAntiAlias(true);
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public int getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    public String getSuffixText() {
        return suffixText;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new top-to-bottom gradient sized to the current height is built on each draw, so it
        // follows size changes.
        finishedPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                android.graphics.Color.parseColor("#993221"),
                android.graphics.Color.parseColor("#D87307"), android.graphics.Shader.TileMode.CLAMP));

        // The unfinished arc begins where the finished one ends: with start 270, progress 25 and
        // max 100 it starts at 270 + 90 = 360 and sweeps the remaining 270 degrees.
        final float unfinishedStartingAngle =
                (float) (getStartingDegree() + 360 * (progress / (float) getMax()));
        final float finishedStartingAngle = (float) getStartingDegree();

        // Both rectangles are inset by the wider stroke because a stroke is centered on its path;
        // a 200 x 200 view with 10px strokes draws both arcs within 10..190.
        final float finishedOuterRectMargin =
                Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        finishedRect.set(finishedOuterRectMargin, finishedOuterRectMargin,
                getWidth() - finishedOuterRectMargin, getHeight() - finishedOuterRectMargin);

        final float unfinishedOuterRectMargin =
                Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        unfinishedRect.set(unfinishedOuterRectMargin, unfinishedOuterRectMargin,
                getWidth() - unfinishedOuterRectMargin, getHeight() - unfinishedOuterRectMargin);

        // Example: width 200 with both strokes at 10 gives 200 - 10 + 0 = 190, so the radius is
        // 95.
        float maxSize = getWidth() - Math.min(finishedStrokeWidth, unfinishedStrokeWidth) + Math.abs(
                finishedStrokeWidth - unfinishedStrokeWidth);
        float radius = maxSize / 2f;

        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, centerPaint);
        // The arcs follow the view's bounds, so a non-square view draws them as elliptical arcs.
        canvas.drawArc(finishedRect, finishedStartingAngle, getProgressAngle(), false, finishedPaint);
        canvas.drawArc(unfinishedRect, unfinishedStartingAngle, 360 - getProgressAngle(), false,
                unfinishedPaint);

        if (showText) {
            // The local text hides the field. With no custom text, progress 42 prints as "42.0%"
            // because progress is a float.
            String text = this.text == null ? progress + suffixText : this.text;
            if (!TextUtils.isEmpty(text)) {
                // Ascent is negative, so this sum is usually negative. With ascent -30 and descent
                // 8 the sum is -22, and a 200px view puts the baseline at (200 + 22) / 2 = 111,
                // which centers the glyphs vertically.
                float textHeight = textPaint.descent() + textPaint.ascent();
                float x = (getWidth() - textPaint.measureText(text)) / 2.0f;
                float y = (getHeight() - textHeight) / 2.0f;
                canvas.drawText(text, x, y, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are each measured on their own by measureDimension.
        setMeasuredDimension(measureDimension(widthMeasureSpec),
                measureDimension(heightMeasureSpec));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");
            finishedStrokeColor = bundle.getInt("finished_stroke_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
            finishedStrokeWidth = bundle.getFloat("finished_stroke_width");
            unfinishedStrokeWidth = bundle.getFloat("unfinished_stroke_width");

            // Paints are rebuilt once the colors and widths are back; setMax, setStartingDegree
            // and setProgress below rebuild them again through invalidate.
            initPaints();

            // setMax ignores a stored value of 0 or less and keeps the current max.
            setMax(bundle.getInt("max"));
            setStartingDegree(bundle.getInt("starting_degree"));
            // Progress is restored after max, so the wrap in setProgress uses the restored max.
            setProgress(bundle.getFloat("progress"));
            suffixText = bundle.getString("suffix");
            text = bundle.getString("text");

            // The superclass gets back the state it produced, which was nested under
            // saved_instance.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Keys must match those read in onRestoreInstanceState; showText is not saved and keeps
        // its value from the attributes or from setShowText.
        final Bundle bundle = new Bundle();

        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());
        bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        bundle.putInt("max", getMax());
        bundle.putInt("starting_degree", getStartingDegree());
        bundle.putFloat("progress", getProgress());
        bundle.putString("suffix", getSuffixText());
        bundle.putString("text", getText());
        bundle.putFloat("finished_stroke_width", getFinishedStrokeWidth());
        bundle.putFloat("unfinished_stroke_width", getUnfinishedStrokeWidth());
        return bundle;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        this.invalidate();
    }

    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        this.invalidate();
    }

    public void setMax(int max) {
        // Zero or negative values are ignored and trigger no redraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Values above max wrap: 130 with max 100 becomes 30. Exactly 100 stays 100 and draws a
        // full ring, and values at or below max, negatives included, are kept as given.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        invalidate();
    }

    public void setScpb_progress(String progress) {
        if (!TextUtils.isEmpty(progress)) {

            // Empty or null strings are skipped; a string that is not an integer makes
            // Integer.parseInt throw NumberFormatException.
            setProgress(Integer.parseInt(progress));
        }
    }

    public void setShowText(boolean showText) {
        // Setting true goes through invalidate, which creates textPaint before the next draw reads
        // it.
        this.showText = showText;
        this.invalidate();
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        this.invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        this.invalidate();
    }

    /**
     * Sets the text that will be shown in the center of the view instead of the progress value.
     *
     * @param text String to show in the center of the view to replace progress value.
     */
    public void setText(String text) {
        this.text = text;
        this.invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        this.invalidate();
    }

    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        this.invalidate();
    }
}
