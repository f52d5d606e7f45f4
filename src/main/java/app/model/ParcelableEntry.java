/*
 * Holds a fixed label and count and writes them into a Parcel as one length-framed object with
 * field ids 1 and 2; CREATOR supplies the reading side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A parcelable entry.
 */
public final class ParcelableEntry extends AbstractSafeParcelable {

    /**
     * Android's Parcelable contract looks up a static field with exactly this name.
     */
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelableEntryCreator();

    private final String label;

    private final int count;

    public ParcelableEntry(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final String getLabel() {
        return label;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader needs this start position to record the object's length, so every
        // field write must stay between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.getLabel(), false);
        SafeParcelWriter.writeInt(dest, 2, this.getCount());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
