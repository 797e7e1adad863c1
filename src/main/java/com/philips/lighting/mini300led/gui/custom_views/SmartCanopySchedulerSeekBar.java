/*
 * Extends SmartCanopySeekBar with ON and OFF markers drawn over the track and a value label that
 * shows the raw progress minus 10. When the label is updated with progress below minSeekLimit, the
 * bar snaps to 0 and shows offText, and a change of state is reported through onOffListener. The
 * default listener stores the new state and refreshes the label by calling back into
 * updateValueLabel. Sizes and paints come from resources in initFromAttributes, which needs an
 * Activity context.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.philips.lighting.mini300led.R;

/**
 * A custom seek bar that disables progress's going below a minimum.
 *
 */

public class SmartCanopySchedulerSeekBar extends SmartCanopySeekBar {

    private Paint markPaint;
    private Paint labelPaint;

    //those fields are initialized from values in dimens.xml
    private int markHeight = 15;
    private int markWidth = 10;
    private String offText = "OFF";
    private String onText = "ON";
    private int textSize = 42;
    private boolean isOn = true;
    /**
     * Public field, replaced by setOnOffListener; when switched off it relabels with progress 0.
     */
    public OnOffListener onOffListener = new OnOffListener() {
        @Override
        public void onOnOffChanged(boolean isOn) {
            SmartCanopySchedulerSeekBar.this.isOn = isOn;
            if (isOn) {
                updateValueLabel(getProgress());
            } else {
                updateValueLabel(0);
            }
        }
    };

    public interface OnOffListener{
        void onOnOffChanged(boolean isOn);
    }

    public String getOffText() {
        return offText;
    }


    @Override
    public String getProgressWithUnit() {
        // The shown value is progress minus 10: progress 35 gives "25 " followed by the unit
        // string.
        return (getProgress() - 10) + " " + getResources().getString(getUnit());
    }

    @Override
    public void updateValueLabel(int seekProgress){
        // Written first, then replaced by offText below when the progress is under the limit.
        String progressString = formatValue(seekProgress - 10);
        setLabelText(progressString);


        // Below the limit, the formatted value is replaced by offText and progress resets to 0.
        // The listener hears only a change of state; the default one calls back into this method.
        if (seekProgress < minSeekLimit) {
            // isOn is flipped before notifying. When the default listener calls back with 0 and 0
            // is below minSeekLimit, the nested call sees isOn false and does not notify again.
            if (isOn) {
                isOn = false;
                onOffListener.onOnOffChanged(false);
            }
            setProgress(0);
            setLabelText(offText);
        } else if (!isOn) {
            isOn = true;
            onOffListener.onOnOffChanged(true);
        }
    }

    public SmartCanopySchedulerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(attrs, 0);

        setOnOffListener(onOffListener);
    }


    protected void initFromAttributes(AttributeSet attrs, int defStyle) {

        //wider screens use the larger label text size
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Screens wider than 540 pixels use the larger text size.
        if (width > 540) {
            textSize = getResources().getDimensionPixelSize(R.dimen.scheduler_seek_bar_on_off_text_size);
        } else {
            textSize = getResources().getDimensionPixelSize(R.dimen.scheduler_seek_bar_on_off_text_size_small);
        }

        markHeight = getResources().getDimensionPixelSize(R.dimen.scheduler_seek_bar_on_off_mark_height);
        markWidth = getResources().getDimensionPixelSize(R.dimen.scheduler_seek_bar_on_off_mark_width);

        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(getResources().getColor(R.color.title_header));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(markWidth);
        markPaint.setStrokeCap(Paint.Cap.BUTT);

        labelPaint = new TextPaint();
        labelPaint.setColor(getResources().getColor(R.color.title_header));
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setAntiAlias(true);
    }


    @Override
    public void onAttachedToWindow() {
        super.bindLabelViews();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int y1 = getMeasuredHeight() / 2;
        int y0 = y1 - markHeight;

        // Integer division, so width 600 with max 60 gives 10; getMax() must be above 0.
        int stepLen = (getMeasuredWidth() / getMax());
        // The ON marker sits minSeekLimit steps in, shifted by half the thumb's minimum width; a
        // limit of 20, a step of 10 and a 40px thumb give x = 220.
        int centerX0 = (int) ((getMinSeekLimit() * stepLen) + (getThumb().getMinimumWidth() / 2));

        //draw ON and Off indicator lines
        canvas.drawLine(getPaddingLeft() + stepLen, y0, getPaddingLeft() + stepLen, y1 + markHeight, markPaint);
        canvas.drawLine(centerX0, y0, centerX0, y1 + markHeight, markPaint);

        // Each label is centered on its mark, with its baseline half a thumb height above the top
        // of the mark.
        float minX = getPaddingLeft() + stepLen - (labelPaint.measureText(offText) / 2) + (markWidth / 2);
        float minY = y0 - (getThumb().getMinimumHeight() / 2);
        canvas.drawText(offText, minX, minY, labelPaint);

        minX = centerX0 - (labelPaint.measureText(onText) / 2) + (markWidth / 2);
        minY = y0 - (getThumb().getMinimumHeight() / 2);
        canvas.drawText(onText, minX, minY, labelPaint);
        // The bar and thumb are drawn after the marks, so they paint over them.
        super.onDraw(canvas);
    }


    public boolean isOn() {
        return isOn;
    }

    public void setLabelText(String text) {
        // Does nothing while valueView is still null.
        if (valueView != null) {
            valueView.setText(text);
        }
    }

    public void setON(boolean ON) {
        // Changes only the flag; the listener is not called and the label is not updated.
        isOn = ON;
    }

    public void setOnOffListener(OnOffListener onOffListener) {
        this.onOffListener = onOffListener;
    }
}
