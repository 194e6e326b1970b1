/*
 * A thread list adapter for similar-thread search results, whose two methods only forward to the
 * inherited setList and addList so search results can replace or extend the rows.
 */
package info.zalmenex.android.tuboroid.adapter;

import android.app.Activity;

import java.util.List;

/** The threads a similar-thread search found. */
public final class SimilarThreadListAdapter extends ThreadListAdapter
{
    public SimilarThreadListAdapter(Activity activity)
    {
        super(activity);
    }

    public void setDataList(List list, Runnable callback)
    {
        setList(list, callback);
    }

    public void addDataList(List list, Runnable callback)
    {
        addList(list, callback);
    }
}
