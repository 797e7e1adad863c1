/*
 * Fills the progress dialog's widget fields from an inflated view hierarchy. bind casts target to
 * the dialog, asks the finder to look up each child by resource id within source, casts the found
 * view to the field's widget type and stores it. The fields must be filled this way before any
 * dialog code touches them.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import app.core.ProgressLayout;
import app.core.ViewFinder;

/**
 * The type parameter is only a bound; bind works on the untyped target and casts it itself.
 */
public class SmartCanopyProgressDialog$$ViewBinder<T extends SmartCanopyProgressDialog> implements ViewFinder.Binder {
    private static long xorKey = 7727115821515275675L;

    // The first char is the per-string key; the rest is the encoded text.
    private static String decodeString(char[] arr) {
        char c = arr[0];
        char[] cArr = new char[(arr.length - 1)];
        for (int i2 = 1; i2 < arr.length; i2++) {
            // By precedence this is (arr[i2] ^ (i2 * c)) ^ xorKey, computed as a long because
            // xorKey is long, and the char cast keeps only the low 16 bits.
            cArr[i2 - 1] = (char) (arr[i2] ^ i2 * c ^ xorKey);
        }
        return new String(cArr);
    }

    @Override
    public final void bind(final ViewFinder.Finder finder, final Object target, final Object source) {
        // A target that is not a SmartCanopyProgressDialog makes this cast throw
        // ClassCastException before any field is set.
        SmartCanopyProgressDialog smartCanopyProgressDialog = (SmartCanopyProgressDialog) target;
        // Each lookup is searched for within source, and castView turns the result into the
        // declared widget type of the field it is stored in.
        smartCanopyProgressDialog.mTitleView = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, R.id.progress_bar_title_view, decodeString(new char[0]).intern()));
        smartCanopyProgressDialog.mMessageView = (TextView) ViewFinder.Finder.castView((View) finder.findView(source, R.id.progress_bar_content, decodeString(new char[0]).intern()));
        smartCanopyProgressDialog.mHorizontalProgressBar = (ProgressLayout) ViewFinder.Finder.castView((View) finder.findView(source, R.id.Smart_Canopy_Progress_Bar, decodeString(new char[0]).intern()));
        smartCanopyProgressDialog.mCircularProgressBar = (SmartCanopyCircularProgressBar) ViewFinder.Finder.castView((View) finder.findView(source, R.id.Smart_Canopy_Circular_Progress_Bar, decodeString(new char[0]).intern()));
        smartCanopyProgressDialog.mIndeterminantProgressBar = (ProgressBar) ViewFinder.Finder.castView((View) finder.findView(source, R.id.Smart_Canopy_Indeterminant_Progress_Bar, decodeString(new char[0]).intern()));
        smartCanopyProgressDialog.mProgressBarsParent = (RelativeLayout) ViewFinder.Finder.castView((View) finder.findView(source, R.id.progress_bars_parent, decodeString(new char[0]).intern()));
    }
}
