/*
 * A borderless modal dialog that shows one of three progress indicators plus an optional message.
 * The constructor fixes the indicator style. onCreate inflates the layout, binds the widget
 * fields, shows only the chosen bar and hides the title. setMessage can run before or after
 * onCreate: it always stores the text, and it updates the view only once binding has set
 * mMessageView.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import app.core.FieldTag;
import app.core.ProgressLayout;
import app.core.ViewFinder;

public class SmartCanopyProgressDialog extends Dialog {

    private Context context;
    public String title;
    private int style = ProgressStyle.indeterminate;
    private String message;
    @FieldTag
    public TextView mTitleView;

    @FieldTag
    TextView mMessageView;

    @FieldTag
    ProgressLayout mHorizontalProgressBar;

    @FieldTag
    SmartCanopyCircularProgressBar mCircularProgressBar;

    @FieldTag
    ProgressBar mIndeterminantProgressBar;

    @FieldTag
    RelativeLayout mProgressBarsParent;

    /**
     * progressStyle is expected to be one of the ProgressStyle constants; other values reach
     * onCreate unchecked.
     */
    public SmartCanopyProgressDialog(final Context context, final int progressStyle) {
        super(context);
        this.context  = context;
        this.title    = null;
        this.style    = progressStyle;
        this.message  = null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, which happens
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = View.inflate(
                context,
                R.layout.smart_canopy_progress_dialog,
                null);

        setContentView(view);
        // The @FieldTag widget fields stay null until this binding runs, so the switch and
        // visibility calls must follow it.
        ViewFinder.bind(this, view);
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so the
        // later setCancelable(false) leaves it closable by neither back press nor outside touch.
        setCanceledOnTouchOutside(true);
        setCancelable(false);


        // A style matching no case changes no bar, leaving each with the visibility set in the
        // layout.
        switch(this.style) {
            case(ProgressStyle.indeterminate):
                mCircularProgressBar.setVisibility(View.GONE);
                mHorizontalProgressBar.setVisibility(View.GONE);
                mIndeterminantProgressBar.setVisibility(View.VISIBLE);
                break;
            case(ProgressStyle.horizontal):
                mCircularProgressBar.setVisibility(View.GONE);
                mHorizontalProgressBar.setVisibility(View.VISIBLE);
                mIndeterminantProgressBar.setVisibility(View.GONE);
                break;
            case(ProgressStyle.circular):
                mCircularProgressBar.setVisibility(View.VISIBLE);
                mHorizontalProgressBar.setVisibility(View.GONE);
                mIndeterminantProgressBar.setVisibility(View.GONE);
                break;
        }

        mTitleView.setVisibility(View.GONE);

        // A message stored by setMessage before onCreate is shown here; a null message hides the
        // view.
        mMessageView.setVisibility((message == null) ? View.GONE : View.VISIBLE);
        if (message != null) {
            mMessageView.setText(message);
        }
    }

    /**
     * The null check on mMessageView separates calls before onCreate, which only store the text,
     * from later ones that also update the view.
     */
    public final void setMessage(final String message) {

        this.message = message;
        if (mMessageView != null) {
            mMessageView.setVisibility((message == null) ? View.GONE : View.VISIBLE);
            if (message != null) {
                mMessageView.setText(this.message);
            }
        }
    }

   public static final class ProgressStyle {
       public static final int    indeterminate      = 1;
       public static final int    horizontal         = 2;
       public static final int    circular           = 3;

       private static final int[] allStyles    = { indeterminate, horizontal, circular };

       public static int[] values() {
           // Returning a clone keeps callers from changing the shared array.
           return allStyles.clone();
       }
   }
}
