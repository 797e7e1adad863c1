/*
 * Lets callers work with platform MediaDescription objects and their builders through untyped
 * Object handles, casting each argument and delegating the media URI get and set.
 */
package app.core;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaDescriptionApi21 extends MediaDescriptionHelper {

    public static class BuilderApi21 extends MediaDescriptionHelper.BuilderHelper {
        BuilderApi21() {
        }

        /**
         * The argument must be a MediaDescription.Builder, or the cast throws ClassCastException.
         */
        public static void setMediaUri(Object builder, Uri uri) {
            ((MediaDescription.Builder) builder).setMediaUri(uri);
        }
    }

    public static Uri getMediaUri(Object description) {
        return ((MediaDescription) description).getMediaUri();
    }

    MediaDescriptionApi21() {
    }

}
