/*
 * Keeps every item in allList and rebuilds shownList from it on each change. setList, addList,
 * setFilter and setComparator all end in refresh, which filters, sorts, swaps in the new list and
 * notifies the view. Positions and ids always refer to shownList.
 */
package info.zalmenex.android.lib.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** List adapter that shows the items of its whole list which pass the filter, in comparator order. */
public abstract class FilterableListAdapter<T> extends BaseAdapter
{
    /**
     * Final and only cleared or appended to, so a subclass holding it sees every change.
     */
    protected final ArrayList<T> allList = new ArrayList<T>();

    protected ArrayList<T> shownList = new ArrayList<T>();

    protected ItemFilter<T> filter;

    protected Comparator comparator;

    public final void setList(List list, Runnable callback)
    {
        allList.clear();
        addList(list, callback);
    }

    @SuppressWarnings("unchecked")
    public final void addList(List list, Runnable callback)
    {
        allList.addAll(list);
        refresh(callback);
    }

    public final void setFilter(ItemFilter filter, Runnable callback)
    {
        this.filter = filter;
        refresh(callback);
    }

    public final void setComparator(Comparator comparator, Runnable callback)
    {
        this.comparator = comparator;
        refresh(callback);
    }

    /** Applies the filter and the order again, notifies, then runs the callback when there is one. */
    @SuppressWarnings("unchecked")
    public final void refresh(Runnable callback)
    {
        // A fresh list is built and swapped in whole, so shownList is never seen half filtered.
        ArrayList<T> list = new ArrayList<T>();
        for (T item : allList)
        {
            if (filter == null || filter.accept(item))
                list.add(item);
        }
        // Collections.sort is stable, so items that compare equal keep their order from allList.
        if (comparator != null)
            Collections.sort(list, comparator);
        shownList = list;
        notifyDataSetChanged();
        if (callback != null)
            callback.run();
    }

    public int getCount()
    {
        return shownList.size();
    }

    public T getItem(int position)
    {
        return shownList.get(position);
    }

    public long getItemId(int position)
    {
        // The id is the position, so it changes whenever filtering or sorting moves an item.
        return position;
    }
}
