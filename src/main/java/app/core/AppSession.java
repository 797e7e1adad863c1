/*
 * Finds a non-public two-Rect View method once at class load and exposes it through
 * invokeHiddenRectMethod. Its name and the log texts come from decodeString, and lookup or
 * invocation failures are only logged.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class AppSession implements Serializable {
	private static long key;
	private static char[] data;
	private static Method hiddenRectMethod;
	static { key = -7349680534700566761L; data = new char[]{}; };
	public ArrayList<Object> items = new ArrayList<Object>();

	public final void drainItems() {
		for (Object item : items) {
		}
	}

	public final void releaseItems() {
		for (Object item : items) {
		}
	}

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {  /* only on 18+ */
			try {
				hiddenRectMethod = View.class.getDeclaredMethod(decodeString('\u2b88', 187, 23).intern(), Rect.class, Rect.class);
				// getDeclaredMethod does not bypass access checks, so without this, invoke would
				// throw IllegalAccessException.
				if (!hiddenRectMethod.isAccessible()) {
					hiddenRectMethod.setAccessible(true);
				}
			} catch (NoSuchMethodException e) {
				Log.d(decodeString('\ubb35', 0, 9).intern(), decodeString('\u66bc', 210, 55).intern());
			}
		}
	}

	public static void invokeHiddenRectMethod(View view, Rect rect1, Rect rect2) {
		// Null below API 18 or after a failed lookup, so the call then does nothing.
		if (hiddenRectMethod != null) {
			try {
				hiddenRectMethod.invoke(view, rect1, rect2);
			} catch (Exception e) {
				Log.d(decodeString('\ubb35', 0, 9).intern(), decodeString('\u7269', 9, 40).intern(), e);
			}
		}
	}

	public static String decodeString(char seed1, int offset, int length) {
			    char str[] = new char[length];
			    for (int i = 0; i < str.length; i++) {
			        // Each char is data[offset + i] XOR (i * key XOR seed1), cut to 16 bits, so
			        // offset + length must not exceed data.length.
			        str[i] = (char) (data[offset + i] ^ (i * key ^ seed1));
			    }
			    return new String(str);
	}
}
