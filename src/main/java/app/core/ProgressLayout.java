/*
 * Inflates a progress bar and a text view into this LinearLayout and keeps the text beside the
 * current position on the bar. Styled attributes supply the maximum, an optional suffix resource
 * and whether the text is shown. onLayout derives a step width per progress unit from the bar
 * width and the maximum. setProgress multiplies that step width by the progress to get the text's
 * left margin. Text placement is therefore only meaningful after a layout pass has run.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.R;

public class ProgressLayout extends LinearLayout {
    private static char[] decodeTable;
    private static int decodeShift;
    private View container;
    private int max;
    private ProgressBar progressBar;
    private TextView progressText;
    private boolean showText;
    private int stepWidth;
    private String suffix;
    private int suffixResId;
    
    public ProgressLayout(final Context context) {
        this(context, null);
    }
    
    public ProgressLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ProgressLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
        this.container = null;
        this.progressBar = null;
        this.progressText = null;
        this.suffix = null;
        this.showText = true;
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressLayout, 0, 0);
        // Inflating with this view as the root attaches the content here and returns this view, so
        // container is this layout.
        this.container = ((LayoutInflater)context.getSystemService(decodeString(new byte[] { -116, -117, -122, -126, -127, -118, -119, -120, -121, -122, -123, -124, -125, -126, -127 }).intern())).inflate(2132082765, this);
        this.progressBar = (ProgressBar)this.container.findViewById(R.id.pvProgressLayout);
        this.progressText = (TextView)this.container.findViewById(R.id.tvProgressText);
        // setMax runs only after the bar is found, so the bar also receives the styled maximum.
        this.setMax(attributes.getInt(R.styleable.ProgressLayout_progressLayoutMax, 0));
        // A value of -1 means no suffix resource was given, and setProgress then shows the bare
        // number.
        this.suffixResId = attributes.getResourceId(R.styleable.ProgressLayout_progressLayoutSuffix, -1);
        this.showText = attributes.getBoolean(R.styleable.ProgressLayout_progressLayoutShowText, true);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.setMargins(0, 0, 0, 0);
        this.progressText.setLayoutParams(layoutParams);
        attributes.recycle();
    }
    
    static {
        ProgressLayout.decodeTable = new char[] { 'r', 'g', '\u007f', 'u', '{', 'z', 'e', 'o', 't', 'l', 'k', 'x', '&' };
        ProgressLayout.decodeShift = 6;
    }
    
    // each byte, read from the end, selects a table entry that is shifted back into the character
    private static String decodeString(final byte[] encoded) {
        final char[] table = ProgressLayout.decodeTable;
        final int length = encoded.length;
        final char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            // Each byte is offset by 127, so -127 selects table entry 0 and -115 selects entry 12,
            // the last of the 13 entries.
            decoded[index] = (char)(table[encoded[length - 1 - index] + 127] - ProgressLayout.decodeShift);
        }
        return new String(decoded);
    }
    
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // no step width while no maximum is set
        this.stepWidth = this.max != 0 ? this.progressBar.getWidth() / this.max : 0;
        if (this.progressText != null) {
            this.progressText.setVisibility(this.showText ? View.VISIBLE : View.GONE);
        }
    }
    
    public void setMax(final int max) {
        this.max = max;
        if (this.progressBar != null) {
            this.progressBar.setMax(max);
        }
    }
    
    public void setProgress(final int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
        if (this.progressText == null) {
            return;
        }
        if (this.suffixResId != -1) {
            // The suffix is read from resources again on every call, so a change of configuration
            // is picked up.
            this.suffix = this.getResources().getString(this.suffixResId);
            // The text is the progress number, then a decoded separator, then the suffix.
            this.progressText.setText(new StringBuilder().append(progress).append(decodeString(new byte[] { -115 }).intern()).append(this.suffix).toString());
        }
        else {
            this.progressText.setText(String.valueOf(progress));
        }
        // the text follows the progress until it would run past the end of the bar
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final int margin = this.stepWidth * progress;
        // For example, with stepWidth 5, progress 80 and a text width of 60, 400 + 60 = 460 is
        // less than a right edge of 500, so the margin is 400. getRight is measured in the
        // parent's coordinates.
        if (margin + this.progressText.getWidth() < this.progressBar.getRight()) {
            layoutParams.setMargins(margin, 0, 0, 0);
        }
        else {
            // RIGHT pins the text to the end of the bar.
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Fresh parameters are set on each call, so an earlier RIGHT gravity does not carry over
        // to later progress values.
        this.progressText.setLayoutParams(layoutParams);
    }
}
