/*
 * GroupedListAdapter uses getId as each child row's id.
 */
package info.zalmenex.android.lib.adapter;

/** An item of a grouped list, identified by its id. */
public interface ListItem
{
    long getId();
}
