package com.philips.lighting.mini300led.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.philips.lighting.mini300led.R;

import java.util.Iterator;

import app.core.AppContext;
import app.core.FieldTag;
import app.core.StringDecoder;
import app.core.ViewFinder;

public class InfoActivity extends Activity {
	private static long decodeKey = 8486115684067273277L;

	@FieldTag
	LinearLayout mRoot;

	private int mode = 0;

	public static void launch(Context context, int layoutMode) {
		Intent intent = new Intent(context, InfoActivity.class);
		// The extra holds the zero-based index of the mode.
		intent.putExtra(decodeString(new char[] {}).intern(), layoutMode - 1);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Determine layout in run-time base upon 'mode' extra.
		Intent intent = getIntent();
		mode = intent.getIntExtra(decodeString(new char[] {}).intern(), 0);

		switch (mode) {
			case 1:
				setContentView(R.layout.activity_info_mode1);
				break;

			default:
				setContentView(R.layout.activity_info_default);
				break;
		}

		// Bind views by their id.
		ViewFinder.bind(this);

		// Set actions.
		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				finish();
			}
		});

		// The items are only walked through; nothing is done with them.
		Iterator<?> iterator = AppContext.getSleepTimer().items.iterator();
		while (iterator.hasNext()) {
			iterator.next();
		}

		Iterator<?> secondIterator = AppContext.getSleepTimer().items.iterator();
		while (secondIterator.hasNext()) {
			secondIterator.next();
		}
	}

	public static final class LayoutMode {
		public static final int MODE_PRIMARY   = 1;
		public static final int MODE_SECONDARY = 2;

		private static final int[] VALUES = new int[] { 1, 2 };

		public static int[] values() {
			return VALUES.clone();
		}

		protected LayoutMode() {
		}
	}

	private static String decodeString(char[] input) {
		char[] convert = StringDecoder.decode(decodeKey, input);
		// The first four chars seed the XOR; the text follows them.
		for (int i = 4; i < convert.length; i++)
			convert[i] = (char) (convert[i] ^ convert[i % 4] ^ (i - 4) * decodeKey);
		return new String(convert, 4, convert.length - 4);
	}
}
