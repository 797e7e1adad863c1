/*
 * Writes an Object that must be a MediaMetadata into a Parcel by casting it and delegating to
 * writeToParcel.
 */
package app.core;

import android.media.MediaMetadata;
import android.os.Parcel;

public class MetadataParcelWriter {
    MetadataParcelWriter() {}

    public static void writeMetadataToParcel(Object metadata, Parcel parcel, int flags) {
        ((MediaMetadata) metadata).writeToParcel(parcel, flags);
    }
}
