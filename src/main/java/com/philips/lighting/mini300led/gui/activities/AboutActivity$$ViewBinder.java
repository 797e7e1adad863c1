/*
 * Binds the about screen's views to an activity. The bind method looks up each view by numeric id
 * through the finder, casts it and stores it in the activity's fields, then attaches debounced
 * listeners that call the activity's terms and licenses handlers. Each lookup also passes a
 * description string that decodeString rebuilds from packed ints with the shared static key.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.view.View;
import android.widget.TextView;

import app.core.ToolbarView;
import app.core.BlockCipher;
import app.core.ViewFinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewFinder.ViewBinder
{
    /** Key used to decode the view descriptions. */
    private static int[] cipherKey = {};

    @Override
    public final void bind(final ViewFinder.Finder finder, final Object target, final Object source) {
        // The target must be an AboutActivity, or this cast throws ClassCastException.
        final AboutActivity activity = (AboutActivity) target;
        final View versionView = (View) finder.findView(source, 2131624038, decodeString(new int[]{}, 21).intern());
        decodeString(new int[]{}, 21).intern();
        activity.versionNumber = (TextView) ViewFinder.Finder.castView(versionView);
        final View copyRightView = (View) finder.findView(source, 2131624039, decodeString(new int[]{}, 21).intern());
        decodeString(new int[]{}, 21).intern();
        activity.copyRightText = (TextView) ViewFinder.Finder.castView(copyRightView);
        final View privacyView = (View) finder.findView(source, 2131624042, decodeString(new int[]{}, 25).intern());
        decodeString(new int[]{}, 25).intern();
        activity.privacyPolicyLink = (TextView) ViewFinder.Finder.castView(privacyView);
        final View toolbarView = (View) finder.findView(source, 2131624034, decodeString(new int[]{}, 15).intern());
        decodeString(new int[]{}, 15).intern();
        activity.toolbar = (ToolbarView) ViewFinder.Finder.castView(toolbarView);
        ((View) finder.findView(source, 2131624041, decodeString(new int[]{}, 29).intern())).setOnClickListener(new AboutActivity$$ViewBinder$1(this, activity));
        ((View) finder.findView(source, 2131624043, decodeString(new int[]{}, 30).intern())).setOnClickListener(new AboutActivity$$ViewBinder$4(this, activity));
    }
    
    /**
     * Each int carries two chars, high 16 bits first, so two ints fill one four-char block that is
     * decrypted in place. Requires an even data length and length at most twice data.length; for
     * example, 4 ints give 8 chars and a length of 5 keeps the first 5.
     */
    private static String decodeString(final int[] data, final int length) {
        final char[] block = new char[4];
        final char[] chars = new char[data.length << 1];
        // Cloned so any change crypt makes to the key stays within this call.
        final int[] key = cipherKey.clone();
        int i = 0;
        while (i < data.length) {
            block[0] = (char)(data[i] >> 16);
            block[1] = (char)data[i];
            block[2] = (char)(data[i + 1] >> 16);
            block[3] = (char)data[i + 1];
            // The same key array carries over from one block to the next within this call.
            BlockCipher.crypt(block, key, false);
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
            i += 2;
        }
        return new String(chars, 0, length);
    }
}
