/*
 * Creates ThreadEntryListActivity.ParcelableFilterData objects and arrays of them when they are
 * read back from a Parcel.
 */
package info.zalmenex.android.tuboroid.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableFilterDataCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel source)
    {
        return new ThreadEntryListActivity.ParcelableFilterData(source);
    }

    /**
     * Returns an array of the concrete type, with every slot null.
     */
    public final Object[] newArray(int size)
    {
        return new ThreadEntryListActivity.ParcelableFilterData[size];
    }
}
