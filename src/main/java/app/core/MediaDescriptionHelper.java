/*
 * Exposes android.media.MediaDescription and its Builder through static methods that take and
 * return plain Object, so callers can hold these values without naming the platform types. Each
 * method casts its argument and forwards to the matching platform call, so passing any other type
 * throws ClassCastException. BuilderHelper works as a sequence: newBuilder creates a builder, the
 * setters change that same object, and build2 returns the finished description.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

public class MediaDescriptionHelper {
    /**
     * Package-private constructor; every member is static, so no instance is needed.
     */
    MediaDescriptionHelper() {
    }

    public static String getMediaId2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getMediaId();
    }

    public static CharSequence getTitle2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getTitle();
    }

    public static CharSequence getSubtitle2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getSubtitle();
    }

    public static CharSequence getDescription2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getDescription();
    }

    public static Bitmap getIconBitmap2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getIconBitmap();
    }

    public static Uri getIconUri2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getIconUri();
    }

    public static Bundle getExtras2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getExtras();
    }

    /**
     * writeMediaDescription and readMediaDescription pair up: a description written to a Parcel is
     * rebuilt by reading from the position where it was written.
     */
    public static void writeMediaDescription(Object mediaDescription, Parcel dest, int flags) {
        ((MediaDescription) mediaDescription).writeToParcel(dest, flags);
    }

    public static Object readMediaDescription(Parcel in) {
        return MediaDescription.CREATOR.createFromParcel(in);
    }

    public static class BuilderHelper {
        BuilderHelper() {
        }

        /**
         * The returned object must be passed back to the setters and to build2; setters may be
         * called in any order, and any of them may be skipped before building.
         */
        public static Object newBuilder() {
            return new MediaDescription.Builder();
        }

        public static void setMediaId2(Object builderObj, String mediaId) {
            ((MediaDescription.Builder) builderObj).setMediaId(mediaId);
        }

        public static void setTitle2(Object builderObj, CharSequence title) {
            ((MediaDescription.Builder) builderObj).setTitle(title);
        }

        public static void setSubtitle2(Object builderObj, CharSequence subtitle) {
            ((MediaDescription.Builder) builderObj).setSubtitle(subtitle);
        }

        public static void setDescription2(Object builderObj, CharSequence description) {
            ((MediaDescription.Builder) builderObj).setDescription(description);
        }

        public static void setIconBitmap2(Object builderObj, Bitmap icon) {
            ((MediaDescription.Builder) builderObj).setIconBitmap(icon);
        }

        public static void setIconUri2(Object builderObj, Uri iconUri) {
            ((MediaDescription.Builder) builderObj).setIconUri(iconUri);
        }

        public static void setExtras2(Object builderObj, Bundle extras) {
            ((MediaDescription.Builder) builderObj).setExtras(extras);
        }

        public static Object build2(Object builderObj) {
            return ((MediaDescription.Builder) builderObj).build();
        }
    }
}
