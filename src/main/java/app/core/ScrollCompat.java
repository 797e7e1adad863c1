package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

public class ScrollCompat {
    private AccessibilityRecord record;

    static class ScrollCompatBase {
        public void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        }

        public void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        }

    }

    static class ScrollCompatApi15 extends ScrollCompatBase {
        @Override
        public void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
            record.setMaxScrollX(maxScrollX);
        }

        @Override
        public void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
            record.setMaxScrollY(maxScrollY);
        }

    }

    static class ScrollCompatApi16 extends ScrollCompatApi15 {
    }

    private static ScrollCompatBase impl;

    static {
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new ScrollCompatApi16();
        } else if (Build.VERSION.SDK_INT >= 15) {
            impl = new ScrollCompatApi15();
        } else {
            impl = new ScrollCompatBase();
        }
    }

    /**
     * Sets the max X scroll value of the scrollable container that is the source
     * of this event.
     *
     * @param maxX The max X scroll value.
     */
    public static void setMaxScrollX(AccessibilityRecord record, int maxX) {
        impl.setMaxScrollX(record, maxX);
    }

    /**
     * Sets the max Y scroll value of the scrollable container that is the source
     * of this event.
     *
     * @param maxY The max Y scroll value.
     */
    public static void setMaxScrollY(AccessibilityRecord record, int maxY) {
        impl.setMaxScrollY(record, maxY);
    }

    @Deprecated
    @Override
    public int hashCode() {
        if (record == null) return 0;
        return record.hashCode();
    }

    @Deprecated
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (getClass() != object.getClass()) return false;
        ScrollCompat other = (ScrollCompat) object;
        if (record == null) {
            if (other.record != null) return false;
        } else if (!record.equals(other.record)) return false;
        return true;
    }
}
