/*
 * Binds two views found through a Finder into the toolbar and titleTextView fields of a
 * SmartCanopyWithToolbarActivity. The generic bind casts the target and hands off to the typed
 * bind, which looks up each view, casts it and stores it. Each lookup also gets a string argument
 * built by decodeBytes from the static character table.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.view.View;
import android.widget.TextView;

import app.core.ToolbarView;
import app.core.ViewFinder;
import app.core.ViewFinder.Finder;

public class SmartCanopyWithToolbarActivity$$ViewBinder<T extends SmartCanopyWithToolbarActivity> implements ViewFinder.Binder
{
    /**
     * Table that decodeBytes copies a slice from by start and length; set in the static
     * initializer when the class loads.
     */
    private static char[] emptyChars;
    
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final Finder finder, final Object target, final Object source) {
        // The unchecked cast means a target that is not a T fails with ClassCastException here.
        this.bind(finder, (T) target, source);
    }
    
    public void bind(final Finder finder, final T t, final Object o) {
        final byte[] flags = new byte[]{};
        final View toolbarView = (View) finder.findView(o, 2131624050, decodeBytes(flags, new int[]{}, false).intern());
        decodeBytes(new byte[]{}, new int[]{}, false).intern();
        t.toolbar = (ToolbarView) Finder.castView(toolbarView);
        final View titleView = (View) finder.findView(o, 2131624035, decodeBytes(new byte[]{}, new int[]{}, true).intern());
        decodeBytes(new byte[]{}, new int[]{}, true).intern();
        t.titleTextView = (TextView) Finder.castView(titleView);
    }
    
    // Decodes a slice of the character table: doubles each char against the previous result,
    // then optionally rotates, reverses and shifts the result
    private static String decodeBytes(final byte[] flags, final int[] array, final boolean reverse) {
        // The parameter array is read as start, length, offset and rotation, in that order.
        final int start = array[0];
        final int length = array[1];
        final int offset = array[2];
        final int rotation = array[3];
        final char[] source = new char[length];
        System.arraycopy(SmartCanopyWithToolbarActivity$$ViewBinder.emptyChars, start, source, 0, length);
        char[] result = new char[length];
        char previous = '\0';
        // Each char depends on the previous result; for example, a source char of 50 after a
        // previous result of 0 gives 100, or 101 with a flag of 1.
        for (int i = 0; i < length; i++) {
            if (flags[i] == 1) {
                result[i] = (char) ((source[i] << 1) + 1 - previous);
            }
            else {
                result[i] = (char) ((source[i] << 1) - previous);
            }
            previous = result[i];
        }
        // Rotates left by rotation: with length 4 and rotation 1, abcd becomes bcda.
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        // Reversal runs after rotation, so the order of these steps changes the output.
        if (reverse) {
            final char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        if (offset > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= offset;
            }
        }
        return new String(result);
    }
    
    static {
        SmartCanopyWithToolbarActivity$$ViewBinder.emptyChars = new char[0];
    }
}
