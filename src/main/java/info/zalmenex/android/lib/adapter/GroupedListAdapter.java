/*
 * Serves an expandable list from two parallel lists, group names and per-group child lists, which
 * setData swaps in together. Subclasses supply the row views: new*View creates one when there is
 * none to recycle, and bind*View fills it with the group name or the ListItem.
 */
package info.zalmenex.android.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

/** Expandable list of named groups, each holding a list of ListItem. */
public abstract class GroupedListAdapter extends BaseExpandableListAdapter
{
    /**
     * Null until setData is called, so the count and lookup methods throw NullPointerException
     * before then.
     */
    protected ArrayList<String> groupList;

    /**
     * Must hold one list per group in the same order as groupList, or child lookups go to the
     * wrong group or out of range.
     */
    protected ArrayList<ArrayList<ListItem>> childList;

    protected abstract View newGroupView();

    protected abstract View bindGroupView(View view, String category);

    protected abstract View newChildView();

    protected abstract View bindChildView(View view, ListItem item);

    /** Replaces both lists; children.get(i) holds the items of groups.get(i). */
    @SuppressWarnings("unchecked")
    public void setData(ArrayList groups, ArrayList children)
    {
        groupList = groups;
        childList = children;
        notifyDataSetChanged();
    }

    public int getGroupCount()
    {
        return groupList.size();
    }

    public int getChildrenCount(int groupPosition)
    {
        return childList.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition)
    {
        return groupList.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition)
    {
        return childList.get(groupPosition).get(childPosition);
    }

    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids come from the item itself, while group ids are only positions.
        return ((ListItem) getChild(groupPosition, childPosition)).getId();
    }

    public boolean hasStableIds()
    {
        // False because group ids are positions, which shift whenever setData changes the groups.
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // A recycled convertView is reused as is and only rebound, so bindGroupView must set every
        // field it shows.
        return bindGroupView(convertView != null ? convertView : newGroupView(), groupList.get(groupPosition));
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent)
    {
        return bindChildView(convertView != null ? convertView : newChildView(),
            childList.get(groupPosition).get(childPosition));
    }

    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
