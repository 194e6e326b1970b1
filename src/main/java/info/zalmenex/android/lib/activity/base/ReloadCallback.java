/*
 * A single hook that BoardListActivity.onReloaded calls after expanding the groups.
 */
package info.zalmenex.android.lib.activity.base;

/** Handed back with a reloaded list; runs after the new list is shown. */
public interface ReloadCallback
{
    void onReloaded();
}
