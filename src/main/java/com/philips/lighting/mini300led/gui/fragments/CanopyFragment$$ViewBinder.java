/*
 * Looks up each view of the fragment's layout by resource id, casts it to its widget type and
 * stores it in a CanopyFragment field, then attaches click listeners to the sort view and the
 * manual mode button. Each lookup also gets an interned string from decryptString, which XORs a
 * slice of encodedChars with the character index times xorKey and with a per-call key. The static
 * guardState and guardCounter fields are shared by bind and decryptString, and each call rewrites
 * one from the other modulo 128.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.RefreshLayout;
import app.core.ViewFinder;

public class CanopyFragment$$ViewBinder<T extends CanopyFragment>
        implements ViewFinder.Binder {
    @Override
    public final void bind(ViewFinder.Finder paramFinder, Object paramTarget, Object paramObject) {
        CanopyFragment fragment = (CanopyFragment) paramTarget;
        // The first lookup's string is held in a local; every later lookup decodes its string
        // inline, with its own key, offset and length.
        String name = decryptString('\0', 0, 30);
        fragment.textViewLuminaireCount = ((TextView) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624105, name.intern())));
        fragment.swipeContainer = ((RefreshLayout) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624118, decryptString('\0', 30, 22).intern())));
        fragment.luminairesList = ((ListView) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624119, decryptString('\0', 52, 22).intern())));
        fragment.refreshLayout = ((RelativeLayout) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624113, decryptString('\u1aa9', 74, 21).intern())));
        fragment.textViewScanningLuminaires = ((TextView) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624112, decryptString('\0', 95, 34).intern())));

        // This view is kept in a local because it needs a click listener after its field is set.
        View localView2 = (View) paramFinder.findView(paramObject, 2131624109, decryptString('\0', 129, 49).intern());
        fragment.sortView = ((TextView) ViewFinder.Finder.castView(localView2));
        // Sort clicks go through SortClickListener, which calls handleSortViewClick on the
        // fragment.
        localView2.setOnClickListener(new SortClickListener(this, fragment));
        fragment.configPanel = ((ViewGroup) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624110, decryptString('\u043f', 194, 19).intern())));
        fragment.chkboxSelectAll = ((CheckBox) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624108, decryptString('\udcb1', 213, 23).intern())));
        View localView4 = (View) paramFinder.findView(paramObject, 2131624111, decryptString('\u7e9c', 236, 57).intern());
        fragment.manualModeButton = ((Button) ViewFinder.Finder.castView(localView4));
        // The manual mode button gets a ConfigureClickListener built from this binder and the
        // fragment.
        localView4.setOnClickListener(new ConfigureClickListener(this, fragment));
        fragment.relSortLayout = ((RelativeLayout) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624107, decryptString('\u7511', 317, 21).intern())));
        fragment.luminaireIcon = ((ImageView) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624117, decryptString('\ufc73', 338, 21).intern())));
        fragment.noLuminairesFound = ((LinearLayout) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624114, decryptString('\ua32e', 359, 25).intern())));
        // Taking the sum modulo 128 keeps guardState within 0 to 127; with guardCounter at 1 this
        // gives 34.
        int k = guardCounter + 33;
        guardState = k % 128;
        return;
    }

    // Opaque-predicate state; the values carry no meaning.
    private static int guardState = 0;
    private static int guardCounter = 1;
    /**
     * Each decryptString call reads the slice from offset to offset plus length, so the calls in
     * bind must name ranges that lie inside this array.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index, so the mask differs for every position in a string.
     */
    private static long xorKey = -2022969275596520609L;

    // Decodes an obfuscated string from encodedChars.
    private static String decryptString(char key, int offset, int length) {
        int i = 2 % 2;
        int j = guardState;
        int k = j + 113;
        guardCounter = k % 128;
        // The result is always exactly length characters.
        char[] chars = new char[length];
        for (j = 0; j < length; j++) {
            // Multiplication binds tighter than XOR, so j times xorKey is computed as a long,
            // XORed with the stored char and the key, and the cast keeps only the low 16 bits; at
            // j = 0 the product is zero, so the first char is only XORed with key.
            chars[j] = (char) (int) (encodedChars[offset + j] ^ j * xorKey ^ key);
        }
        String str = new String(chars);
        int m = guardCounter + 101;
        guardState = m % 128;
        // Whether guardCounter plus 101 is even picks the branch, and an even sum goes to case 0,
        // which returns the string directly.
        switch (m % 2 == 0 ? (char) 0 : 18) {
            default:
                Object localObject2 = null;

                localObject2.hashCode();

                break;
            case 0:
                break;
        }
        return str;
    }
}
