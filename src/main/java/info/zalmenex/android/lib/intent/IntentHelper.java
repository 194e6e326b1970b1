/*
 * Sets launch flags so that starting an already open screen clears the screens above it.
 */
package info.zalmenex.android.lib.intent;

import android.content.Intent;

public final class IntentHelper
{
    /** Keeps one instance of each screen on the back stack. */
    public static void prepare(Intent intent)
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
