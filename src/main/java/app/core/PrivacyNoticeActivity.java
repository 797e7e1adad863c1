/*
 * Shows a privacy notice screen whose body text holds one tappable phrase and whose continue
 * button is wired to a separate listener. onCreate first reads source details from the launching
 * intent into fields, then binds the views, applies one asset font to each text view and the
 * button, and builds the tappable text. Tapping the phrase starts an activity for a URI rebuilt at
 * run time. Back closes every activity in the task affinity, and touches are consumed unless a
 * press lands outside the window. Strings rebuilt at run time come from decodeString and the four
 * static key chars.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

public class PrivacyNoticeActivity extends Activity {
    private int sourceKind;
    private int sourceId;
    private boolean extraFlag;
    private String extraTitle = decodeString(new char[]{}).intern();
    private Button continueButton;

    /**
     * Key chars shared by every decodeString call; they reach CharPacker.pack in the order B, C,
     * A, D, not in declaration order.
     */
    private static char decodeKeyB = '\uE1CA';
    private static char decodeKeyC = '\u4D29';
    private static char decodeKeyD = '\uC011';

    private static char decodeKeyA = '\uC526';
    private TextView headingView;
    private TextView captionView;
    private TextView subheadingView;
    private TextView labelView;
    private TextView privacyTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_privacy_notice);

            // Missing extras fall back to false and 0, and getStringExtra gives null when its
            // extra is absent, so extraTitle may end up null.
            extraFlag = getIntent().getBooleanExtra(DecodedStrings.EXTRA_FLAG, false);
            sourceId = getIntent().getIntExtra(DecodedStrings.EXTRA_SOURCE_ID, 0);
            sourceKind = getIntent().getIntExtra(DecodedStrings.EXTRA_SOURCE_KIND, 0);
            extraTitle = getIntent().getStringExtra(DecodedStrings.EXTRA_SOURCE_TAG);

            this.headingView = (TextView)this.findViewById(R.id.tcsTitleTextView);
            this.subheadingView = (TextView)this.findViewById(R.id.tcsDetailTextView);
            this.privacyTextView = (TextView)this.findViewById(R.id.tcsPrivacyTextView);
            this.labelView = (TextView)this.findViewById(R.id.tcsDocumentsTextView);
            this.captionView = (TextView)this.findViewById(R.id.tcsDocumentsDetailTextView);
            this.continueButton = (Button)this.findViewById(R.id.ModalIntroContinueButton);
            // The same asset path is loaded six times, each time through the context held by the
            // LifecycleDelegate singleton rather than this activity.
            headingView.setTypeface(Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), "fonts/CentraleSans-Book.ttf"));
            subheadingView.setTypeface(Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), "fonts/CentraleSans-Book.ttf"));
            privacyTextView.setTypeface(Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), "fonts/CentraleSans-Book.ttf"));
            labelView.setTypeface(Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), "fonts/CentraleSans-Book.ttf"));
            captionView.setTypeface(Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), "fonts/CentraleSans-Book.ttf"));
            continueButton.setTypeface(Typeface.createFromAsset(LifecycleDelegate.getInstance().context.getAssets(), "fonts/CentraleSans-Book.ttf"));

            headingView.setTypeface(subheadingView.getTypeface(), Typeface.BOLD);
            subheadingView.setTypeface(subheadingView.getTypeface(), Typeface.BOLD);
            labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);

            continueButton.setOnClickListener(
                    new PrivacyAcknowledgeListener(this)
            );
            final String tvText="Brightline is the new company name for Examplelamp Co. As a result, we updated our privacy notice to reflect this change.";
            SpannableString ss = new SpannableString(tvText);

            // The span holds a reference to this activity so that onClick can launch the intent
            // from it.
            ClickableSpan myClickableSpan = new ClickableSpan() {
                PrivacyNoticeActivity activity = PrivacyNoticeActivity.this;

                @Override
                public void onClick(View widget) {
                    long key = -2625940794092126621L;
                    char[] chars = StringDecoder.decode(key, new char[]{});
                    // the first four chars mask the rest
                    for (int i = 4; i < chars.length; i++) {
                        chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * key);
                    }
                    // The four mask chars are dropped, so the URL is everything after them.
                    String url = new String(chars, 4, chars.length - 4).intern();

                    // A failure to build or start the intent is logged instead of thrown, so a bad
                    // tap leaves the screen open.
                    try {
                        Intent intent = new Intent(PrivacyNoticeActivity.decodeString(new char[]{}).intern(), Uri.parse(url));

                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        DebugLog.error(ex.getLocalizedMessage());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    // Keeps the span's link colour but drops its underline.
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            };

            // The span runs from the first match of the phrase to its end, and the phrase appears
            // in tvText.
            ss.setSpan(myClickableSpan, tvText.indexOf("privacy notice"), tvText.indexOf("privacy notice") + "privacy notice".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same view id as privacyTextView, so this replaces whatever text the layout gave that
            // view.
            TextView textView = (TextView) this.findViewById(R.id.tcsPrivacyTextView);
            textView.setText(ss);
            // Without LinkMovementMethod the ClickableSpan would draw but never get onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the colour shown while the link is pressed.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setLinkTextColor(-6802909);
    }

    @Override
    public void onBackPressed() {
            // Finishes this activity and the ones below it with the same affinity, so back leaves
            // the app flow rather than going to a previous screen.
            finishAffinity();
            super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN)
        {
            int x = (int)event.getX();
            int y = (int)event.getY();
            ViewConfiguration vc = ViewConfiguration.get(this);
            int slop = vc.getScaledWindowTouchSlop();
            View v = PrivacyNoticeActivity.this.getWindow().getDecorView();
            // Bounds are widened by the touch slop on every side: with slop 16 and width 1080, x =
            // 1096 is inside and x = 1097 is outside.
            boolean isWithinBoundaries = (((x >= -slop) && (y >= -slop)) && (x <= (v.getWidth()+slop))) && (y <= (v.getHeight()+slop));
            if (!isWithinBoundaries)
            {
                return false;
            }
        }
        // Every other event, including presses inside the bounds, is reported as consumed.
        return true;
    }

    // Marks the notice as handled and closes the screen.
    static void acknowledgeAndFinish(PrivacyNoticeActivity activity) {
        // The singleton is told the notice is done before the activity closes.
        LifecycleDelegate.getInstance().onFinished();
        activity.finish();
    }

    static String decodeString(char[] input) {
        char[] output = new char[input.length];
        char[] block = new char[2];

        // Reads input in pairs, so its length must be even or input[i + 1] goes out of bounds.
        for (int i = 0; i < input.length; i += 2) {
            block[0] = input[i];
            block[1] = input[i + 1];
            CharPacker.pack(block, decodeKeyB, decodeKeyC, decodeKeyA, decodeKeyD);
            output[i] = block[0];
            output[i + 1] = block[1];
        }

        // the first decoded char holds the length
        String result = new String(output, 1, (int) output[0]);
        return result;
    }

}
