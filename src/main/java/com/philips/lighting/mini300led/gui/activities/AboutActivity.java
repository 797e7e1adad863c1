package com.philips.lighting.mini300led.gui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import java.util.Calendar;

import app.core.AppContext;
import app.core.BaseActivity;
import app.core.CharMixer;
import app.core.FieldTag;
import app.core.FontLoader;
import app.core.OnClick;
import app.core.ToolbarView;
import app.core.ViewFinder;

/**
 * Screen showing the app version, the copyright notice and the legal links.
 */

public class AboutActivity extends BaseActivity {

    /** Lookup table and shift used to decode the version text. */
    private static char[] versionTable = {};
    private static int versionShift = 74;

    /** Mask applied to every decoded character of the link strings. */
    private static final char LINK_MASK = '\u6bbe';

    @FieldTag
    protected ToolbarView toolbar;

    @FieldTag
    TextView versionNumber, copyRightText, privacyPolicyLink;

    /**
     * Lifecycle callback called during activity start-up.
     * Allocate resources that the activity depends on.
     *
     * @param savedInstanceState A mapping from String keys to various Parcelable values.
     *                           If the activity is being re-initialized after previously being shut down then this Bundle
     *                           contains the data it most recently supplied in onSaveInstanceState(Bundle).
     *                           Note: Otherwise it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ViewFinder.bind(this);

        setToolbar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getToolbarBar().showHomeButton();

        String versionFormat = (String) getText(R.string.app_version);
        byte[] versionIndices = {};
        char[] versionChars = new char[3];
        for (int i = 0; i < 3; i++) {
            versionChars[i] = (char) (versionTable[versionIndices[2 - i] + 127] - versionShift);
        }
        versionNumber.setText(String.format(versionFormat, new String(versionChars).intern()));

        Calendar.getInstance();
        copyRightText.setText(String.format((String) getText(R.string.copyright_year)));

        privacyPolicyLink.setClickable(true);
        privacyPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(decodeLinkString('\u4153', new char[]{}, 918943648,
                        new char[]{},
                        new char[]{}).intern());
                Intent intent = new Intent(decodeLinkString('\u77f1', new char[]{}, 0,
                        new char[]{},
                        new char[]{}).intern(), uri);
                startActivity(intent);
            }
        });

        privacyPolicyLink.setLinkTextColor(FontLoader.loadColor(getResources(), android.R.color.white,null));

        AppContext.getInstance().refresh();
        AppContext.getInstance().update();
    }

    @OnClick
    public void handleTermsOfUseLink() {
        WebViewActivity.launchTermsOfUse(this);
    }

    @OnClick
    public void handleOSSLicensesLink() {
        WebViewActivity.launchLicenses(this);
    }

    /**
     * Decodes a string used by the privacy policy link from its encoded characters,
     * seeding a four-character state that is advanced for every output character.
     */
    private static String decodeLinkString(char seed, char[] key, int offset, char[] data, char[] state) {
        char[] mixState = state.clone();
        char[] mixKey = key.clone();
        mixState[0] ^= seed;
        mixKey[2] += (char) offset;
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            CharMixer.mix(mixState, mixKey, i);
            long mixed = data[i] ^ mixState[(i + 3) % 4];
            result[i] = (char) (int) (mixed ^ LINK_MASK);
        }
        return new String(result);
    }

}
