/*
 * Builds each post row as one TextView holding the post's string form with spans added. A marked
 * post gets a background colour over its header, the text up to the first line break, and every
 * ">>N" anchor gets the span that ThreadEntryListActivity.newLinkSpan makes for N. The mark itself
 * is set earlier, by DataStore.apply.
 */
package info.zalmenex.android.tuboroid.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.zalmenex.android.lib.adapter.FilterableListAdapter;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.activity.ThreadEntryListActivity;
import info.zalmenex.android.tuboroid.data.ThreadEntryData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The posts of a thread; a marked post's header takes its mark's colour, and anchors such as
 * ">>12" are links.
 */
public final class ThreadEntryListAdapter extends FilterableListAdapter<ThreadEntryData>
{
    /**
     * Group 1 is the digits after ">>", so ">>12 and >>3" gives spans for 12 and 3, each covering
     * the whole anchor including the ">>".
     */
    private static final Pattern ANCHOR = Pattern.compile(">>(\\d+)");

    private final ThreadEntryListActivity activity;

    public ThreadEntryListAdapter(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
        view.setPadding(8, 8, 8, 16);
        // Set on every call, on new and reused views alike, so that taps on the spans in the text
        // reach them.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(toText(getItem(position)));
        return view;
    }

    private CharSequence toText(ThreadEntryData entry)
    {
        String text = entry.toString();
        SpannableString spanned = new SpannableString(text);
        if (entry.mark > 0)
        {
            // Mark 1 takes mark1; any other positive mark takes mark2.
            int color = activity.getColor(entry.mark == 1 ? R.color.mark1 : R.color.mark2);
            spanned.setSpan(new BackgroundColorSpan(color), 0, text.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher matcher = ANCHOR.matcher(text);
        while (matcher.find())
        {
            try
            {
                spanned.setSpan(activity.newLinkSpan(Integer.parseInt(matcher.group(1))), matcher.start(),
                    matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            catch (NumberFormatException e)
            {
                // too long to be a post number
            }
        }
        return spanned;
    }
}
