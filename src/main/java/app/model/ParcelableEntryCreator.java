/*
 * Rebuilds a ParcelableEntry from a parcel by walking its fields with SafeParcelReader up to the
 * object's end position, then passing what was read to the constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what ParcelableEntry.writeToParcel writes: field 1 the label, field 2 the count.
 * Fields with other numbers are skipped.
 */
public final class ParcelableEntryCreator implements Parcelable.Creator<ParcelableEntry> {

    @Override
    public ParcelableEntry createFromParcel(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        // These defaults are kept when a field is absent: a null label and a count of 0. A field
        // that appears twice keeps its last value, because the loop overwrites.
        String label = null;
        int count = 0;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    label = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    count = SafeParcelReader.readInt(source, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        // Checks that the reads stopped exactly at end, so a malformed length fails here rather
        // than returning a partly read entry.
        SafeParcelReader.ensureAtEnd(source, end);
        return new ParcelableEntry(label, count);
    }

    @Override
    public ParcelableEntry[] newArray(int size) {
        return new ParcelableEntry[size];
    }
}
