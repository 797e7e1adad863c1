package app.core;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Provides backwards-compatible access to RTL aware margin helpers.
 */
public final class LayoutMarginCompat {

    /**
     * Returns the start margin of the provided {@link ViewGroup.MarginLayoutParams}.
     */
    public static int getStartMargin(ViewGroup.MarginLayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return params.getMarginStart();
        }
        return params.leftMargin;
    }

    /**
     * Returns the end margin of the provided {@link ViewGroup.MarginLayoutParams}.
     */
    public static int getEndMargin(ViewGroup.MarginLayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return params.getMarginEnd();
        }
        return params.rightMargin;
    }
}
