/*
 * Shows one of two web pages in a screen with a toolbar, chosen by an integer extra on the
 * launching intent. The two static launch helpers store 0 or 1 under a key built by decode, and
 * onCreate reads that same key back, sets the matching title and loads a page address that decode
 * also builds. onCreate has to bind views before it can load a page, because binding is what
 * assigns webViewContent. The static counters flowIndex and flowState are shared by every method
 * and updated on each call.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.philips.lighting.mini300led.R;

import app.core.FieldTag;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;
import app.core.ViewFinder;

public class WebViewActivity extends SmartCanopyWithToolbarActivity {
    private static int flowIndex = 0;
    private static int flowState = 1;
    private static boolean charInput = true;
    private static boolean byteInput = true;
    private static char[] charTable = {};
    private static int charOffset = 156;
    /**
     * Assigned while ViewFinder.bind runs in onCreate, and null before then.
     */
    @FieldTag
    WebView webViewContent;

    @Override
    protected final ToolbarConfig getToolbarConfig()
    {
        // This is the default title; onCreate replaces it with a page-specific one once it
        // recognises the intent extra.
        ToolbarConfig toolbarConfig = new ToolbarConfig(R.title.title_webview);
        int i = flowIndex + 41;
        flowState = i % 128;
        if (i % 2 == 0)
            ((WebViewActivity) null).superHashCode();
        return toolbarConfig;
    }

    @Override
    protected final ThemeConfig getScreenLayout()
    {
        ThemeConfig themeConfig = new ThemeConfig(R.layout.content_webview);
        int i = flowState + 43;
        flowIndex = i % 128;
        return themeConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        int i = flowIndex + 83;
        flowState = i % 128;
        super.onCreate(savedInstanceState);
        // Binding must come before the switch, because both cases call loadUrl on webViewContent,
        // which is assigned here.
        ViewFinder.bind(this);
        Intent localIntent = getIntent();
        // With no intent, the screen keeps the toolbar title and loads no page.
        if (localIntent == null)
            return;
        // A missing extra yields -1 and falls to the default case, so nothing is loaded. For
        // example, launchLicenses stores 1, which selects case 1.
        switch (localIntent.getIntExtra(decode(new byte[] {}).intern(), -1))
        {
        // 0 is the value stored by launchTermsOfUse.
        case 0:
            setTitle(R.title.title_webview_a);
            this.webViewContent.loadUrl(decode(new byte[] {}).intern());
            return;
        // 1 is the value stored by launchLicenses.
        case 1:
            setTitle(R.title.title_webview_b);
            this.webViewContent.loadUrl(decode(new byte[] {}).intern());
            int j = flowState + 15;
            flowIndex = j % 128;
            return;
        default:
            return;
        }
    }

    /**
     * The extra key must match the one onCreate reads, or onCreate takes the default case.
     */
    public static void launchTermsOfUse(Context context)
    {
        Intent localIntent = new Intent(context, WebViewActivity.class);
        localIntent.putExtra(decode(new byte[] {}).intern(), 0);
        context.startActivity(localIntent);
        int i = flowState + 19;
        flowIndex = i % 128;
        if (i % 2 != 0)
        {
            int k = 12 / 0;
        }
    }

    public static void launchLicenses(Context context)
    {
        Intent localIntent = new Intent(context, WebViewActivity.class);
        localIntent.putExtra(decode(new byte[] {}).intern(), 1);
        context.startActivity(localIntent);
        int i = flowState + 119;
        flowIndex = i % 128;
    }

    // Decodes an obfuscated string by looking each byte up in charTable, in reverse order.
    private static String decode(byte[] paramArrayOfByte)
    {
        int i = flowIndex + 107;
        flowState = i % 128;
        char[] table = charTable;
        int offset = charOffset;
        // byteInput starts true and no shown code changes it, so this branch serves every call.
        if (byteInput)
        {
            int length = paramArrayOfByte.length;
            char[] result = new char[length];
            for (int n = 0; n < length; n++)
            {
                int j = flowState + 51;
                flowIndex = j % 128;
                // Input is read from last to first, so for a length of 3, result[0] comes from
                // index 2. Each byte is shifted by 127 to index the table (byte -127 reads entry
                // 0), and the entry is then reduced by the offset.
                result[n] = (char) (table[paramArrayOfByte[length - 1 - n] + 127] - offset);
                int k = flowIndex + 67;
                flowState = k % 128;
            }
            return new String(result);
        }
        if (!charInput)
        {
            int length = ((Object[]) null).length;
            char[] result = new char[length];
            int n = 0;
            while (n < length)
            {
                int j = flowIndex + 123;
                flowState = j % 128;
                if (j % 2 == 0)
                {
                    result[n] = (char) (table[((int[]) null)[(length >> 1) * n] >>> 96] % offset);
                    n += 57;
                }
                else
                {
                    result[n] = (char) (table[((int[]) null)[length - 1 - n] - 127] - offset);
                    n++;
                }
            }
            return new String(result);
        }
        else
        {
            int length = ((Object[]) null).length;
            char[] result = new char[length];
            for (int n = 0; n < length; n++)
            {
                result[n] = (char) (table[((char[]) null)[length - 1 - n] - 127] - offset);
            }
            return new String(result);
        }
    }

    private int superHashCode()
    {
        return super.hashCode();
    }
}
