/*
 * Dialog cancel listener that closes the similar-thread activity only when its finishOnCancel flag
 * is set; otherwise cancelling the dialog leaves the activity open.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class SimilarThreadListCancelListener implements
        DialogInterface.OnCancelListener
{
    private SimilarThreadListActivity activity;
    
    SimilarThreadListCancelListener(SimilarThreadListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        if (activity.finishOnCancel)
        {
            activity.finish();
        }
    }
}
