/*
 * Shows updated conditions of use with 'Accept' and 'Not now' buttons. onCreate reads a mode, two
 * ints and two URL strings from Intent extras, then binds and styles the views, wires the buttons
 * and turns a phrase of the upper text into a link. Either button tells the LifecycleDelegate
 * singleton first (onCompleted or onDismissed), then opens UpdatedPrivacyNoticeActivity with the
 * two ints and the privacy URL, and finishes. Only accept sets EXTRA_FLAG to true. Back closes
 * this activity together with those below it in the task that share its affinity.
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
 * {@link Activity} to present the Conditions of Use.
 * Provides two buttons: 'Accept' and 'Not now'.
 */
public class UpdatedConditionOfUseActivity extends Activity {
    /**
     * Read from EXTRA_MODE, default 0. It is compared with DecodedStrings.MODE_LEGAL only to hide
     * 'Not now'.
     */
    private int launchMode;
    /**
     * Passed on to the privacy screen under EXTRA_SOURCE_ID, the same key it is read from.
     */
    private int acceptedVersion;
    /**
     * Passed on under EXTRA_SOURCE_KIND, the same key it is read from.
     */
    private int policyVersion;
    private Button acceptButton;
    private TextView notNowButton;
    /**
     * onCreate replaces this with the EXTRA_HEADLINE extra, which is null when absent.
     */
    private String termsUrl = "https://www.lighting-vendor.example/en-aa/terms-of-use/mobile-apps/mini-300-led-en";
    /**
     * onCreate replaces this with the EXTRA_SOURCE_TAG extra, which is then forwarded.
     */
    private String privacyUrl = "https://www.lighting-vendor.example/global/privacy/legal-information/privacy-notice";
    private TextView titleView;
    private TextView subtitleView;
    private TextView upperTextView;

    /**
     * Finds the read_the_terms phrase inside the upper text and spans it. For the text "Please
     * read the terms now" and the phrase "read the terms", indexOf gives 7 and the end is 7 + 14 =
     * 21, exclusive.
     */
    private void setupUpperText() {
        String upperText = getResources().getString(R.string.updated_info_upper_text);
        SpannableString spanTxt = new SpannableString(upperText);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                openUrl("https://www.lighting-vendor.example/en-aa/terms-of-use/mobile-apps/mini-300-led-en");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // With the underline removed, only the link color set below marks the phrase.
                ds.setUnderlineText(false);
            }
        };
        String linkText = getResources().getString(R.string.read_the_terms);
        spanTxt.setSpan(clickableSpan, upperText.indexOf(linkText), upperText.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.update_info_upper_text);
        textView.setText(spanTxt);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the tap background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setLinkTextColor(getResources().getColor(R.color.accept_btn_background));
    }

    private void bindViews() {
        titleView = findViewById(R.id.update_info_title);
        subtitleView = findViewById(R.id.update_info_subtitle);
        upperTextView = findViewById(R.id.update_info_upper_text);
        acceptButton = findViewById(R.id.accept_btn);
        notNowButton = findViewById(R.id.not_now);

        // INVISIBLE rather than GONE, so the button's space in the layout is kept.
        notNowButton.setVisibility(launchMode == DecodedStrings.MODE_LEGAL ? View.INVISIBLE : View.VISIBLE);

        applyFont(titleView, getString(R.string.fontCentraleSans_Book));
        applyFont(subtitleView, getString(R.string.fontCentraleSans_Book));
        applyFont(upperTextView, getString(R.string.fontCentraleSans_Book));
        applyFont(notNowButton, getString(R.string.fontCentraleSans_Book));
        applyFont(acceptButton, getString(R.string.fontCentraleSans_Book));

        // Bold is applied after applyFont. Doing it before would be lost, because applyFont
        // replaces the whole typeface.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        subtitleView.setTypeface(subtitleView.getTypeface(), Typeface.BOLD);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false only for an ACTION_DOWN outside the window plus slop; every other event
        // counts as handled. With width 1000 and slop 16, a down at x=1020 gives false, one at
        // x=1010 gives true.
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
        // The slop lets touches a little past the window edge still count as inside.
        int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
        return (x < -slop) || (y < -slop) || (x > (getWindow().getDecorView().getWidth() + slop))
                || (y > (getWindow().getDecorView().getHeight() + slop));
    }

    /**
     * Notifies the delegate before opening the next screen. EXTRA_FLAG true is what marks the
     * terms as accepted there.
     */
    private void onAcceptClicked(View view) {
        LifecycleDelegate.getInstance().onCompleted();
        Intent privacyNoticeIntent = new Intent(this, UpdatedPrivacyNoticeActivity.class);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_FLAG, true);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_SOURCE_ID, acceptedVersion);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_SOURCE_KIND, policyVersion);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_SOURCE_TAG, privacyUrl);
        startActivity(privacyNoticeIntent);
        // Called right after startActivity, so the custom enter and exit animations apply to this
        // switch.
        overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);
        finish();
    }

    /**
     * Same as accept but without EXTRA_FLAG, so the privacy screen reads its default of false.
     */
    private void onNotNowClicked(View view) {
        LifecycleDelegate.getInstance().onDismissed();
        Intent privacyNoticeIntent = new Intent(this, UpdatedPrivacyNoticeActivity.class);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_SOURCE_ID, acceptedVersion);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_SOURCE_KIND, policyVersion);
        privacyNoticeIntent.putExtra(DecodedStrings.EXTRA_SOURCE_TAG, privacyUrl);
        startActivity(privacyNoticeIntent);
        overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);
        finish();
    }

    /**
     * Failures, such as no app handling ACTION_VIEW, are only logged, and the screen stays as it
     * is.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
            DebugLog.error(ex.getLocalizedMessage());
        }
    }

    /**
     * Replaces the view's whole typeface, dropping any style set earlier.
     */
    public static void applyFont(final TextView v, final String ttf) {
        // ttf is an asset path. Fonts are loaded through the LifecycleDelegate context rather than
        // this activity.
        final Typeface tf = Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), ttf);
        v.setTypeface(tf);
    }

    private void setupClickListeners() {
        acceptButton.setOnClickListener(this::onAcceptClicked);
        notNowButton.setOnClickListener(this::onNotNowClicked);
    }

    @Override
    public void onBackPressed() {
        // Closes this activity and the ones below it with the same affinity, not just this screen.
        finishAffinity();
        super.onBackPressed();
    }

    /**
     * Extras are read before bindViews, which uses launchMode. Listeners are set after bindViews,
     * because the buttons are null until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated_conditions_of_use_philips);
        launchMode = getIntent().getIntExtra(DecodedStrings.EXTRA_MODE, 0);
        acceptedVersion = getIntent().getIntExtra(DecodedStrings.EXTRA_SOURCE_ID, 0);
        policyVersion = getIntent().getIntExtra(DecodedStrings.EXTRA_SOURCE_KIND, 0);
        termsUrl = getIntent().getStringExtra(DecodedStrings.EXTRA_HEADLINE);
        privacyUrl = getIntent().getStringExtra(DecodedStrings.EXTRA_SOURCE_TAG);

        bindViews();
        setupClickListeners();
        setupUpperText();
    }

}
