/*
 * Draws each thread as a two-line TextView: the title, then its server post count, a "+N" of posts
 * not yet read and its speed in posts a day, each part in its own span from ThreadListSpans. For
 * example, onlineCount 120 and readCount 100 give "120 +20" followed by the speed, such as "
 * 3.5/day".
 */
package info.zalmenex.android.tuboroid.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.zalmenex.android.lib.adapter.FilterableListAdapter;
import info.zalmenex.android.tuboroid.data.ThreadItem;
import info.zalmenex.android.tuboroid.data.ThreadListSpans;

import java.util.Locale;

/**
 * Threads, each row its title, then its post count, the posts new since it was read, and its
 * speed in posts a day.
 */
public class ThreadListAdapter extends FilterableListAdapter<ThreadItem>
{
    private final Activity activity;

    private final ThreadListSpans spans;

    public ThreadListAdapter(Activity activity)
    {
        this.activity = activity;
        spans = new ThreadListSpans(activity);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
        view.setPadding(8, 8, 8, 8);
        ThreadItem item = getItem(position);
        SpannableStringBuilder text = new SpannableStringBuilder(item.title).append('\n');
        append(text, String.valueOf(item.onlineCount), spans.countSpan);
        // The "+N" shows only for a thread read before, meaning readCount above 0, that has more
        // posts on the server than were read.
        if (item.readCount > 0 && item.onlineCount > item.readCount)
            append(text, " +" + (item.onlineCount - item.readCount), spans.diffSpan);
        // Locale.ROOT keeps the decimal point a dot, whatever the device language.
        append(text, String.format(Locale.ROOT, " %.1f/day", item.getSpeed(System.currentTimeMillis())),
            spans.speedSpan);
        view.setText(text);
        return view;
    }

    private static void append(SpannableStringBuilder text, String part, Object span)
    {
        // The span covers exactly the text appended here and nothing before it.
        int start = text.length();
        text.append(part);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
