/*
 * Binds the apply-preset screen's views onto its fragment. The parent binder first fills the
 * shared preset-list fields. Four more views are then looked up by resource id: three are stored
 * in the fragment's fields, and the fourth gets a click listener that calls openCustomSetting.
 * Both bind and bindViews route into the same private method, so either entry point gives the same
 * bindings.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.TextView;

import app.core.DebouncedClickListener;
import app.core.StringDecoder;
import app.core.ViewFinder;

public class ApplyPresetFragment$$ViewBinder<T extends ApplyPresetFragment> extends PresetsFragment$$ViewBinder {
private static long decodeKey =8342295244234563849L;

/**
 * The untyped target is cast to T, so a target of any other type fails here with
 * ClassCastException.
 */
@Override public final void bind(ViewFinder.Finder finder, Object target, Object source) {
    bindApplyViews(finder,(T)target,source);
        }
        @Override
        public final void bindViews(ViewFinder.Finder finder, PresetsFragment target, Object source) {
        bindApplyViews(finder,(T)target,source);
        }
    private void bindApplyViews(ViewFinder.Finder finder, final T target, Object source) {
        // The parent binding runs first, so the inherited fields are set before this subclass's
        // own.
        super.bindViews(finder, target, source);
        target.tabOnPresetDescriptionTextview = (TextView) ViewFinder.Finder.asView((View) finder.findView(source, 2131624167, decodeString(new char[]{}).intern()));
        target.customSettingLayout = (View) finder.findView(source, 2131624233, decodeString(new char[]{}).intern());
        target.seperationTextView = (View) finder.findView(source, 2131624234, decodeString(new char[]{}).intern());
        View view;
        view = (View) finder.findView(source, 2131624235, decodeString(new char[]{}).intern());
        // The anonymous listener captures target, which is why the parameter is declared final.
        view.setOnClickListener(new DebouncedClickListener() {
@Override public final void onDebouncedClick() {
        target.openCustomSetting();
        }
        });
            }

    // Chars after the first four are XORed with the first four and the key; the first four are dropped
private static String decodeString(char[] cs) {
        char[] chars = StringDecoder.decode(decodeKey, cs);
        int i = 4;
        while (i < chars.length) {
            // The XOR runs in long arithmetic and the cast keeps the low 16 bits. Position i is
            // mixed with (i - 4) * decodeKey, so position 4 uses multiple 0 and is XORed only with
            // chars[0].
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * decodeKey);
            i++;
        }
        // The input must decode to at least four chars, or the count passed here is negative and
        // the constructor throws. For example, 10 decoded chars give a 6-char string.
        return new String(chars, 4, chars.length - 4);
}
}
