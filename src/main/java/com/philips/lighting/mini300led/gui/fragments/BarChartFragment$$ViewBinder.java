/*
 * Binds two views of an inflated layout onto a chart fragment's fields. bind finds each view by
 * its numeric id through the supplied finder, casts it and stores it on the fragment. decodeBytes
 * rebuilds each accompanying string from a shared character table.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewFinder;

public class BarChartFragment$$ViewBinder<T extends BarChartFragment> implements
	ViewFinder.Binder {
	
	@Override
	public final void bind(ViewFinder.Finder finder, Object target, Object source) {
		// The target is cast to the concrete fragment so that its package-level view fields can be
		// assigned directly.
		BarChartFragment fragment = (BarChartFragment) target;
		View view;
		view = (View) finder.findView(source, 2131624085, decodeBytes(new byte[]{}, new int[]{}).intern());
		decodeBytes(new byte[]{}, new int[]{}).intern();
		fragment.mBarchartLayout = (LinearLayout) ViewFinder.Finder.castView(view);
		view = (View) finder.findView(source, 2131624084, decodeBytes(null, new int[]{}).intern());
		decodeBytes(null, new int[]{}).intern();
		fragment.mTotalOperatingHoursText = (TextView) ViewFinder.Finder.castView(view);
	}

	private static char[] decodeTable = new char[] {};

	// Decodes an obfuscated string constant from the table.
	private static String decodeBytes(byte[] mask, int[] params) {
		// params holds four values in a fixed order: start offset in decodeTable, length, a delta
		// subtracted from each char, and a left rotation amount.
		int offset = params[0];
		int length = params[1];
		int delta = params[2];
		int shift = params[3];

		char[] chars = new char[length];
		System.arraycopy(decodeTable, offset, chars, 0, length);

		// With a mask, each char becomes twice its stored value plus the mask bit minus the
		// previous result; for example, stored 3, mask 1 and previous 0 give 7.
		if(mask != null) {
			char[] result = new char[length];
			char previous = 0;
			int counter = 0;

			while(true) {
				if(counter >= length) {
					chars = result;
					break;
				}

				if(mask[counter] == 1) {
					result[counter] = (char) ((chars[counter] << 1) + 1 - previous);
				} else {
					result[counter] = (char) ((chars[counter] << 1) - previous);
				}

				previous = result[counter];
				++counter;
			}
		}

		// Rotates left by shift: "abcde" with shift 2 becomes "cdeab".
		if(shift > 0) {
			char[] temp = new char[length];
			System.arraycopy(chars, 0, temp, 0, length);
			System.arraycopy(temp, 0, chars, length - shift, shift);
			System.arraycopy(temp, shift, chars, 0, length - shift);
		}

		// The rotated chars are then reversed, so "cdeab" becomes "baedc".
		char[] swap = new char[length];
		int counter = 0;

		while(counter < length) {
			swap[counter] = chars[length - counter - 1];
			++counter;
		}

		chars = swap;

		if(delta > 0) {
			int index = 0;

			while(index < length) {
				chars[index] -= params[2];
				++index;
			}
		}

		return new String(chars);
	}

}
