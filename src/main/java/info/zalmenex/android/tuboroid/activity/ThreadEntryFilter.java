/*
 * Item filter for thread entries that keeps visible entries and drops those marked hidden.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.adapter.ItemFilter;
import info.zalmenex.android.tuboroid.data.ThreadEntryData;

class ThreadEntryFilter implements ItemFilter<ThreadEntryData>
{
    @Override
    public boolean accept(ThreadEntryData object)
    {
        // Returns false for hidden entries and true for all others.
        if (object.isHidden())
            return false;
        else
            return true;
    }
}
