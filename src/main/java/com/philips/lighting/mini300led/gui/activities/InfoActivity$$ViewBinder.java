package com.philips.lighting.mini300led.gui.activities;

import android.view.View;
import android.widget.LinearLayout;

import app.core.ViewFinder;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ViewFinder.Binder<T> {
	private static char gridSize = '\u0004';
	private static char[] table = {};

	@Override
	public final void bind(ViewFinder.Finder finder, T target, Object source) {
		target.mRoot = (LinearLayout) ViewFinder.Finder.cast((View) finder.findView(source, 2131624069, decodeString(new char[] {}).intern()));
	}

	// Pairs of chars are looked up on a square table; the last char is only shifted.
	private static String decodeString(char[] input) {
		char[] convert = new char[13];
		convert[12] = (char) (input[12] - 10);
		for (int i = 0; i < 12; i+=2) {
			char ch1 = input[i];
			char ch2 = input[i+1];
			if (ch1 == ch2) {
				convert[i] = (char) (ch1 - 10);
				convert[i+1] = (char) (ch2 - 10);
			} else {
				int row1 = ch1 / gridSize;
				int col1 = ch1 % gridSize;
				int row2 = ch2 / gridSize;
				int col2 = ch2 % gridSize;
				if (col1 == col2) {
					row1 = (row1 + gridSize - 1) % gridSize;
					row2 = (row2 + gridSize - 1) % gridSize;
					convert[i] = table[row1 * gridSize + col1];
					convert[i+1] = table[row2 * gridSize + col2];
				} else if (row1 == row2) {
					col1 = (col1 + gridSize - 1) % gridSize;
					col2 = (col2 + gridSize - 1) % gridSize;
					convert[i] = table[row1 * gridSize + col1];
					convert[i+1] = table[row2 * gridSize + col2];
				} else {
					convert[i] = table[row1 * gridSize + col2];
					convert[i+1] = table[row2 * gridSize + col1];
				}
			}
		}
		return new String(convert);
	}
}
