/*
 * Click listener that makes the similar-thread activity reload, passing true, whenever the
 * attached view is clicked.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.View;

final class SimilarThreadListReloadListener implements
        View.OnClickListener
{
    private SimilarThreadListActivity activity;
    
    SimilarThreadListReloadListener(SimilarThreadListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        activity.reload(true);
    }
}
