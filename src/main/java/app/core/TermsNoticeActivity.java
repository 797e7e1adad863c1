/*
 * Full-screen notice about updated terms of use: onCreate reads mode, source id, kind, headline
 * and tag from the launching Intent, binds the labels and buttons, applies a bundled font, and
 * turns the phrase "terms of use" into a TermsLinkSpan that calls openTermsUrl. The buttons get
 * TermsAcceptListener and TermsDeclineListener; proceedFlagged and proceedUnflagged each notify
 * LifecycleDelegate, forward the source extras to PrivacyNoticeActivity and finish this screen.
 * Touches outside the slop-widened window are not consumed. Static step counters kept in 0–127
 * pick between branches.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

public class TermsNoticeActivity extends Activity {

    private int mode;
    private Button acceptButton;
    int sourceId;

    @Override
    public void onCreate(Bundle inputData) {
        int step = stepOffset + 111;
        stepCounter = step % 128;
        super.onCreate(inputData);
        this.setContentView(R.layout.terms_notice_layout);

        final Intent prevIntent = getIntent();
        // Missing extras fall back to 0 for ints and to null for strings, replacing the values the
        // field initializers decoded.
        mode = prevIntent.getIntExtra(DecodedStrings.EXTRA_MODE, 0);
        sourceId = prevIntent.getIntExtra(DecodedStrings.EXTRA_SOURCE_ID, 0);
        sourceKind = prevIntent.getIntExtra(DecodedStrings.EXTRA_SOURCE_KIND, 0);
        headline = prevIntent.getStringExtra(DecodedStrings.EXTRA_HEADLINE);
        sourceTag = prevIntent.getStringExtra(DecodedStrings.EXTRA_SOURCE_TAG);

        titleLabel = findViewById(R.id.titleLabel);
        secondaryTitleLabel = findViewById(R.id.activateLabel);
        primaryLabel = findViewById(R.id.primaryLabel);
        this.acceptButton = findViewById(R.id.acceptButton);
        declineButton = findViewById(R.id.declineButton);

        // In legal mode the decline button is INVISIBLE, which hides it but keeps its layout
        // space, leaving accept as the only choice.
        final boolean legalMode = mode == DecodedStrings.MODE_LEGAL;
        switch (legalMode ? 1 : 0) {
            case 1: {
                declineButton.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                declineButton.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Each view gets its own Typeface loaded from the assets through LifecycleDelegate's
        // context; createFromAsset throws if the asset path is missing.
        titleLabel.setTypeface(Typeface.createFromAsset(
                LifecycleDelegate.getInstance().context.getAssets(),
                "fonts/CentraleSans-Book.ttf"
        ));

        secondaryTitleLabel.setTypeface(Typeface.createFromAsset(
                LifecycleDelegate.getInstance().context.getAssets(),
                "fonts/CentraleSans-Book.ttf"
        ));

        primaryLabel.setTypeface(Typeface.createFromAsset(
                LifecycleDelegate.getInstance().context.getAssets(),
                "fonts/CentraleSans-Book.ttf"
        ));

        declineButton.setTypeface(Typeface.createFromAsset(
                LifecycleDelegate.getInstance().context.getAssets(),
                "fonts/CentraleSans-Book.ttf"
        ));

        acceptButton.setTypeface(Typeface.createFromAsset(
                LifecycleDelegate.getInstance().context.getAssets(),
                "fonts/CentraleSans-Book.ttf"
        ));

        // The bold style is applied on top of the loaded face, so these calls must come after the
        // createFromAsset calls.
        titleLabel.setTypeface(titleLabel.getTypeface(), Typeface.BOLD);
        secondaryTitleLabel.setTypeface(secondaryTitleLabel.getTypeface(), Typeface.BOLD);
        /* Settings Event Listeners */
        this.acceptButton.setOnClickListener(new TermsAcceptListener(this));
        declineButton.setOnClickListener(new TermsDeclineListener(this));

        /* Make the "terms of use" phrase a clickable link */
        final String termsLine = "Contoso is the new company name for Fabrikam Lamps. As a result, we updated our terms of use to reflect this change.";
        final SpannableString clickableString = new SpannableString(termsLine);

        // The phrase must occur in termsLine, since indexOf returns -1 otherwise and the span
        // range would be invalid; termsEnd is termsBegin + 12, the phrase's length.
        final int termsBegin = termsLine.indexOf("terms of use");
        final int termsEnd = termsBegin + "terms of use".length();
        clickableString.setSpan(new TermsLinkSpan(this), termsBegin, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same view as primaryLabel, so its layout text is replaced by the spanned string.
        final TextView termsView = findViewById(R.id.primaryLabel);
        termsView.setText(clickableString);
        // LinkMovementMethod routes taps on the span to TermsLinkSpan.onClick; the transparent
        // highlight hides the pressed background, and 0xFF983223 is an opaque ARGB link colour.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setHighlightColor(Color.TRANSPARENT);
        termsView.setLinkTextColor(0xFF983223);

        int exitStep = stepOffset + 83;
        stepCounter = exitStep % 128;
    }

    @Override
    public void onBackPressed() {
        // Either branch runs finishAffinity, closing this activity and those below it with the
        // same affinity, before the default Back handling.
        int step = stepCounter + 9;
        stepOffset = step % 128;
        switch (step % 2 == 0 ? 1 : 0) {
            case 1: {
                break;
            }
            default: {
                finishAffinity();
                super.onBackPressed();
                return;
            }
        }
        finishAffinity();
        super.onBackPressed();
        ((TermsNoticeActivity) null).superHashCode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested; every other action is reported as handled.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        int step = stepOffset + 27;
        stepCounter = step % 128;

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The bounds are widened by the slop on every side: with slop 16 and a decor 1080 wide, x
        // from -16 to 1096 counts as inside.
        final int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
        final View decor = getWindow().getDecorView();

        boolean outsideTheBounds = true;
        switch (x >= -slop ? 1 : 0) {
            case 1: {
                int innerStep = stepOffset + 71;
                stepCounter = innerStep % 128;
                switch (y >= -slop ? 1 : 0) {
                    case 1: {
                        switch (x <= decor.getWidth() + slop ? 1 : 0) {
                            case 1: {
                                if (y <= decor.getHeight() + slop) {
                                    outsideTheBounds = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Returning false leaves an outside touch unhandled; inside touches fall through to true.
        switch (outsideTheBounds ? 1 : 0) {
            case 1: {
                int exitStep = stepOffset + 117;
                stepCounter = exitStep % 128;
                return false;
            }
        }

        return true;
    }

    static void openTermsUrl(TermsNoticeActivity activity, String url) {
        try {
            // The Intent action comes from decodeString with a key, offset and length derived from
            // the package name's 14th character, the terms URL resource and targetSdkVersion; a
            // package name under 14 chars or a resource under 24 chars throws into the catch
            // below.
            activity.startActivity(new Intent(
                    decodeString((char) (activity.getPackageName().codePointAt(13) + 9212),
                            activity.getResources().getString(R.string.ae_terms_url).substring(0, 24).codePointAt(4) + 31,
                            activity.getApplicationInfo().targetSdkVersion + 0).intern(),
                    Uri.parse(url)));
        } catch (Exception e) {
            // Any failure, including no activity able to handle the Intent, is logged and the
            // method returns without touching the counters.
            DebugLog.log(e.getLocalizedMessage());
            return;
        }
        int step = stepOffset + 113;
        stepCounter = step % 128;
    }

    static void proceedFlagged(TermsNoticeActivity activity) {
        // The callback and the EXTRA_FLAG extra set to true are what set this apart from
        // proceedUnflagged.
        LifecycleDelegate.getInstance().onCompleted();
        Intent intent = new Intent(activity, PrivacyNoticeActivity.class);
        intent.putExtra(DecodedStrings.EXTRA_FLAG, true);
        intent.putExtra(DecodedStrings.EXTRA_SOURCE_ID, activity.sourceId);
        intent.putExtra(DecodedStrings.EXTRA_SOURCE_KIND, activity.sourceKind);
        intent.putExtra(DecodedStrings.EXTRA_SOURCE_TAG, activity.sourceTag);
        activity.startActivity(intent);
        // overridePendingTransition follows startActivity so the animations apply to this
        // transition; finish then removes the notice from the back stack.
        activity.overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);
        activity.finish();
        int step = stepOffset + 65;
        stepCounter = step % 128;
    }

    static void proceedUnflagged(TermsNoticeActivity activity) {
        // Reports onDismissed instead and sends no EXTRA_FLAG extra.
        LifecycleDelegate.getInstance().onDismissed();
        Intent intent = new Intent(activity, PrivacyNoticeActivity.class);
        intent.putExtra(DecodedStrings.EXTRA_SOURCE_ID, activity.sourceId);
        intent.putExtra(DecodedStrings.EXTRA_SOURCE_KIND, activity.sourceKind);
        intent.putExtra(DecodedStrings.EXTRA_SOURCE_TAG, activity.sourceTag);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);
        activity.finish();
        int step = stepCounter + 15;
        stepOffset = step % 128;
        switch (step % 2 == 0 ? 1 : 0) {
            case 1: {
                int length = ((Object[]) null).length;
                return;
            }
            default:
                return;
        }
    }

    int sourceKind;
    /* Step counters advanced on every call */
    private static int stepCounter = 0;
    private static int stepOffset = 1;
    private TextView primaryLabel;
    private TextView titleLabel;
    private TextView declineButton;
    private TextView secondaryTitleLabel;
    /**
     * Field initializers run at construction, before onCreate: headline reads table indices 0–69
     * and sourceTag 70–140, and both are overwritten from the Intent.
     */
    private String headline = decodeString('\ua042', 0, 70).intern();
    String sourceTag = decodeString((char) 0, 70, 71).intern();


    private static long decodeKey = 9093474973392095091L;
    private static char[] decodeTable = {};

    /* XOR-decodes length chars of the table starting at offset */
    static String decodeString( char key, int offset, int length )
    {
        int step = stepCounter + 97;
        stepOffset = step % 128;
        char[] buffer = new char[length];
        int innerStep = stepOffset + 45;
        stepCounter = innerStep % 128;

        for (int i = 0; i < length; i++) {
            // Each char is key XOR table entry XOR i times decodeKey, cut to its low 16 bits; at i
            // = 0 the product is zero, so the first char is key ^ decodeTable[offset]. offset +
            // length must not exceed the table size.
            buffer[i] = (char) (key ^ (long) decodeTable[i+offset] ^ (long) i * decodeKey);
        }

        return new String(buffer);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
