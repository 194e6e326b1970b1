/*
 * Only overrides isNewThread, which the editor checks for URL validation, the subject field and
 * the menu.
 */
package info.zalmenex.android.tuboroid.activity;

/** Writes a new thread, with a subject, on the board whose URL the intent gives. */
public final class NewThreadEditActivity extends ThreadEntryEditActivity
{
    @Override
    protected boolean isNewThread()
    {
        return true;
    }
}
