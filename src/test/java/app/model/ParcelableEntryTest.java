/*
 * Round-trips ParcelableEntry through a real Parcel under Robolectric, writing it and then reading
 * it back through CREATOR, including a null label.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableEntryTest {

    private static ParcelableEntry roundTrip(ParcelableEntry entry) {
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // Rewinds to the start; after writing, the position sits at the end, and reading from
        // there would find no object.
        parcel.setDataPosition(0);
        ParcelableEntry read = ParcelableEntry.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the pool once the entry has been read from it.
        parcel.recycle();
        return read;
    }

    @Test
    public void anEntryReadsBackFromAParcelWithItsLabelAndCount() {
        ParcelableEntry entry = roundTrip(new ParcelableEntry("kitchen", 3));
        assertEquals("kitchen", entry.getLabel());
        assertEquals(3, entry.getCount());
        entry = roundTrip(new ParcelableEntry(null, 7));
        assertNull(entry.getLabel());
        assertEquals(7, entry.getCount());
    }
}
