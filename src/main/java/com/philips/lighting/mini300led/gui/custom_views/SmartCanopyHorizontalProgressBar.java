/*
 * Wraps an inflated layout holding a horizontal ProgressBar and a text label that shows the
 * current value, with an optional unit, and moves along the bar. The constructor reads max, unit
 * and label visibility from XML. setProgress updates the bar, rewrites the label and repositions
 * it. Placement uses stepWidth, which onLayout derives from the bar's width, so positions are
 * meaningful only after the first layout pass.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

public class SmartCanopyHorizontalProgressBar extends LinearLayout {

    private View rootView = null;
    private ProgressBar progressBar = null;
    private TextView progressText = null;

    /**
     * -1 means no unit, so the label shows the bare number.
     */
    private int unitResId = -1;
    private String unitText = null;
    private int max;
    private int stepWidth;
    private boolean textVisible = true;


    public SmartCanopyHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartCanopyHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SmartCanopyHorizontalProgressBar, 0, 0);

        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below find them.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.smart_canopy_progress_bar, this);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressText = rootView.findViewById(R.id.progressText);
        // Defaults to 0 when the attribute is missing; setMax also passes the value to the inner
        // ProgressBar, which exists by now.
        setMax(a.getInt(R.styleable.SmartCanopyHorizontalProgressBar_horizontalMax, 0));
        unitResId = a.getResourceId(R.styleable.SmartCanopyHorizontalProgressBar_horizontalUnit, -1);
        textVisible = a.getBoolean(R.styleable.SmartCanopyHorizontalProgressBar_horizontalTextVisible, true);
        // The label sits at the left edge until the first setProgress moves it.
        alignTextLeft();
        a.recycle();
    }


    private void positionText(int progress) {
        //place label so that it doesn't move off the progressBar's left or right
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int curOffset = progress * stepWidth;
        // Example: stepWidth 3 and progress 50 give an offset of 150; a 60px label then ends at
        // 210, before a bar ending at 300, so it is shifted 150px.
        if (progressText.getWidth() + curOffset < progressBar.getRight()) {
            params.setMargins(curOffset, 0, 0, 0);
        } else { // right edge of label at end of progressBar
            // Once the label would pass the bar's right end, as with progress 90 giving 270 + 60 =
            // 330, it is pinned to the right with no margin.
            params.gravity = Gravity.RIGHT;
            params.setMargins(0, 0, 0, 0);
        }
        progressText.setLayoutParams(params);
    }

    private void alignTextLeft(){
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        params.setMargins(0, 0, 0, 0);
        progressText.setLayoutParams(params);
    }

    public int getMax(){
        return max;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Integer division: width 305 with max 100 gives 3. Until the first layout, and while max
        // is 0 (no max attribute), stepWidth is 0, so the label stays at the left.
        stepWidth = max > 0 ? progressBar.getWidth() / max : 0;
        if (progressText != null) {
            // Applied on every layout pass, so a false text-visible attribute keeps the label
            // GONE.
            progressText.setVisibility(textVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMax(int max) {
        this.max = max;
        if (progressBar != null) {
            // Null only before inflation, in which case only the field is stored.
            progressBar.setMax(max);
        }
    }



    public void setProgress(int progress){

        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        if(progressText != null){

            // The unit string is looked up on each call; progress 42 shows as "42", a space, then
            // the unit text.
            if(unitResId != -1) {
                unitText = getResources().getString(unitResId);
                progressText.setText(progress + " " + unitText);
            }
            else{
                progressText.setText("" + progress);
            }
            positionText(progress);
        }

    }



}
