/*
 * FilterableListAdapter.refresh keeps only the items for which accept returns true.
 */
package info.zalmenex.android.lib.adapter;

/** Decides which items an adapter shows. */
public interface ItemFilter<T>
{
    boolean accept(T object);
}
