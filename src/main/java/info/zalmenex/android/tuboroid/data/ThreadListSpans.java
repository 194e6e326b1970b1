/*
 * Holds three text appearance spans for thread list counts, each built from its own style resource
 * through the given activity.
 */
package info.zalmenex.android.tuboroid.data;

import android.app.Activity;
import android.text.style.TextAppearanceSpan;

import info.zalmenex.android.tuboroid.R;

public final class ThreadListSpans {
    public TextAppearanceSpan countSpan;
    
    public TextAppearanceSpan diffSpan;
    
    public TextAppearanceSpan speedSpan;
    
    /**
     * Each style gets one span instance here; setting the same instance twice on one Spannable
     * moves it rather than applying it twice.
     */
    public ThreadListSpans(Activity activity) {
        countSpan = new TextAppearanceSpan(activity, R.style.ThreadListResCount);
        diffSpan = new TextAppearanceSpan(activity, R.style.ThreadListResCountDiff);
        speedSpan = new TextAppearanceSpan(activity, R.style.ThreadListResCountSpeed);
    }
}
