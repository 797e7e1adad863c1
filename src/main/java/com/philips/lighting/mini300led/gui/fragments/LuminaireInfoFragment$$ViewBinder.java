/*
 * Connects a LuminaireInfoFragment to its inflated layout. bind finds each widget by its resource
 * id inside the source view, casts it into the matching fragment field, and attaches click
 * listeners for editing the description, resetting the date and changing the password. Each lookup
 * also passes a string that decode rebuilds from the static table. bind must run before the
 * fragment reads any of these fields.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewFinder;

public class LuminaireInfoFragment$$ViewBinder<T extends LuminaireInfoFragment> implements ViewFinder.Binder {
    private static long decodeKey = 4472858982072235609L;
    private static char[] encodedChars = {};

    public LuminaireInfoFragment$$ViewBinder() {
    }

    @Override
    public final void bind(ViewFinder.Finder finder, Object target, Object source) {
        // target is cast without a check, so any object that is not a LuminaireInfoFragment fails
        // here with ClassCastException before any view is looked up.
        LuminaireInfoFragment fragment = (LuminaireInfoFragment) target;

        // findView gets the source, the view id and the decoded text, and castView narrows the
        // result to the field's widget type. Every assignment below follows this pattern with its
        // own id, table range and type.
        fragment.luminaireNameText = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, 2131624141,
                decode('\0', 0, 25).intern()));
        fragment.luminaireDescriptionText = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, 2131624144,
                decode('\u818e', 25, 32).intern()));
        fragment.luminaireDescriptionEditText = (EditText) ViewFinder.Finder.castView((View) finder.findView(source, 2131624145,
                decode('\u40d2', 57, 36).intern()));
        fragment.descriptionEditIcon = (ImageView) ViewFinder.Finder.castView((View) finder.findView(source, 2131624146,
                decode('\ub1cf', 93, 27).intern()));
        fragment.luminaireInstallDateText = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, 2131624148,
                decode('\u2d79', 120, 32).intern()));
        fragment.cbDaylightSaving = (CheckBox) ViewFinder.Finder.castView((View) finder.findView(source, 2131624156,
                decode('\u690d', 152, 24).intern()));
        fragment.tvPasswordProtected = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, 2131624151,
                decode('\u4953', 176, 27).intern()));
        fragment.luminaireDateValue = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, 2131624155,
                decode('\u32d4', 203, 26).intern()));
        ((View) finder.findView(source, 2131624142, decode('\0', 229, 33).intern()))
                .setOnClickListener(new EditDescriptionClickListener(this, fragment));
        ((View) finder.findView(source, 2131624153, decode('\0', 262, 31).intern()))
                .setOnClickListener(new ResetDateClickListener(this, fragment));
        ((View) finder.findView(source, 2131624149, decode('\u4d77', 293, 23).intern()))
                .setOnClickListener(new ChangePasswordClickListener(this, fragment));
    }

    // Decodes a string from the encoded character table
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The table char is widened to long, XORed with i times decodeKey and then with key,
            // and narrowed back so only the low 16 bits stay; at i = 0 the product is zero, so the
            // first char is just the table char XOR key. Callers must keep offset + length inside
            // the table or the loop throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }
}
