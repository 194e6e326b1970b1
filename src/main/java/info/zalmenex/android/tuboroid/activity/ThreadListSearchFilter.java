/*
 * Keeps threads whose lowercased title contains the query.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.adapter.ItemFilter;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadListSearchFilter implements ItemFilter
{
    private final String query;

    ThreadListSearchFilter(String query)
    {
        this.query = query;
    }

    @Override
    public final boolean accept(Object object)
    {
        ThreadItem item = (ThreadItem) object;
        // Only the title is lowercased, so the query must already be lowercase: "hel" matches
        // "Hello" but "Hel" does not. An empty query matches every title.
        return item.title.toLowerCase().indexOf(query) != -1;
    }
}
