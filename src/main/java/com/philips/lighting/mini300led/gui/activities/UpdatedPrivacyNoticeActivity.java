/*
 * Shows the updated privacy notice with a single OK button. onCreate reads a flag, two ints and
 * the privacy URL from the extras that UpdatedConditionOfUseActivity's buttons write, then binds
 * and styles six views and turns the read_the_notice phrase of the upper text into a link. OK
 * calls LifecycleDelegate.onFinished and finishes. Back closes the activities of this affinity in
 * the task. Touch handling matches the conditions screen.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;
import app.core.DebugLog;
import app.core.DecodedStrings;
import app.core.LifecycleDelegate;

/**
 * {@link Activity} to present the Privacy Notice.
 * Provides a single dismissal button with no multiple outcomes.
 */
public class UpdatedPrivacyNoticeActivity extends Activity {
    private Button okButton;
    private String privacyUrl = "https://www.lighting-vendor.example/global/privacy/legal-information/privacy-notice";
    /**
     * True only when reached through the accept button, which sets EXTRA_FLAG; 'Not now' leaves
     * the default false.
     */
    private boolean termsAccepted;
    /**
     * Read from EXTRA_SOURCE_ID, the key the conditions screen fills with its acceptedVersion.
     */
    private int policyType;
    private int policyVersion;
    private TextView upperTextView;
    private TextView belowTextView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView belowSubtitleView;

    /**
     * Same approach as the conditions screen: span the read_the_notice phrase found by indexOf,
     * remove its underline and color it.
     */
    private void setupUpperText() {
        String upperText = getResources().getString(R.string.updated_info_privacy_notice_upper_text);
        SpannableString spanTxt = new SpannableString(upperText);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                openUrl("https://www.lighting-vendor.example/global/privacy/legal-information/privacy-notice");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        String linkText = getResources().getString(R.string.read_the_notice);
        spanTxt.setSpan(clickableSpan, upperText.indexOf(linkText), upperText.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.update_info_upper_text);
        textView.setText(spanTxt);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setLinkTextColor(getResources().getColor(R.color.accept_btn_background));
    }


    private void bindViews() {
        titleView = findViewById(R.id.update_info_title);
        subtitleView = findViewById(R.id.update_info_subtitle);
        upperTextView = findViewById(R.id.update_info_upper_text);
        belowSubtitleView = findViewById(R.id.update_info_below_subtitle);
        belowTextView = findViewById(R.id.update_info_below_text);
        okButton = findViewById(R.id.ok_btn);

        // Custom fonts are set first, because the bold calls below build on the loaded typeface.
        applyFont(titleView, getString(R.string.fontCentraleSans_Book));
        applyFont(subtitleView, getString(R.string.fontCentraleSans_Book));
        applyFont(upperTextView, getString(R.string.fontCentraleSans_Book));
        applyFont(belowSubtitleView, getString(R.string.fontCentraleSans_Book));
        applyFont(belowTextView, getString(R.string.fontCentraleSans_Book));
        applyFont(okButton, getString(R.string.fontCentraleSans_Book));

        titleView.setTypeface(subtitleView.getTypeface(), Typeface.BOLD);
        subtitleView.setTypeface(subtitleView.getTypeface(), Typeface.BOLD);
        belowSubtitleView.setTypeface(belowSubtitleView.getTypeface(), Typeface.BOLD);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false only for an ACTION_DOWN beyond the window bounds plus the scaled slop; all
        // other events count as handled.
        return event.getAction() != MotionEvent.ACTION_DOWN || !isOutsideWindow(event);
    }

    /**
     * Method to handle whether a touch event is outside of the Activity window.
     * @param event The motion event.
     * @return True if the event is outside of this Activity window.
     */
    private boolean isOutsideWindow(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
        // For example, with height 800 and slop 16, a down at y=820 is outside and one at y=810 is
        // inside.
        return (x < -slop) || (y < -slop) || (x > (getWindow().getDecorView().getWidth() + slop))
                || (y > (getWindow().getDecorView().getHeight() + slop));
    }

    /**
     * The delegate hears onFinished before the screen closes.
     */
    private void onOkClicked(View view) {
        LifecycleDelegate.getInstance().onFinished();
        finish();
    }

    private void openUrl(String url) {
        try {
            // Errors while launching the viewer, such as no app handling ACTION_VIEW, are only
            // logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
            DebugLog.error(ex.getLocalizedMessage());
        }
    }

    /**
     * Loads a new Typeface from assets on each call and replaces the view's whole typeface.
     */
    public static void applyFont(final TextView v, final String ttf) {
        // ttf is an asset path resolved through the LifecycleDelegate context.
        final Typeface tf = Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), ttf);
        v.setTypeface(tf);
    }

    private void setupClickListeners() {
        okButton.setOnClickListener(this::onOkClicked);
    }

    @Override
    public void onBackPressed() {
        // Closes this activity and those below it in the task that share its affinity.
        finishAffinity();
        super.onBackPressed();
    }

    /**
     * Extras are read before bindViews, and listeners are set after it, because okButton is null
     * until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated_privacy_notice_philips);

        termsAccepted = getIntent().getBooleanExtra(DecodedStrings.EXTRA_FLAG, false);
        policyType = getIntent().getIntExtra(DecodedStrings.EXTRA_SOURCE_ID, 0);
        policyVersion = getIntent().getIntExtra(DecodedStrings.EXTRA_SOURCE_KIND, 0);
        privacyUrl = getIntent().getStringExtra(DecodedStrings.EXTRA_SOURCE_TAG);

        bindViews();
        setupClickListeners();
        setupUpperText();
    }

}
