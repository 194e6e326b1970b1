/*
 * Clickable text span that opens the link at its stored index through the activity; a click with
 * an index of zero or below does nothing.
 */
package info.zalmenex.android.tuboroid.activity;

import android.text.style.ClickableSpan;
import android.view.View;

final class ThreadEntryListLinkSpan extends ClickableSpan
{
    private final int index;
    private ThreadEntryListActivity activity;
    
    public ThreadEntryListLinkSpan(ThreadEntryListActivity activity, int index)
    {
        super();
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void onClick(View widget)
    {
        if (index > 0)
        {
            activity.openLink(index);
        }
    }
    
}
