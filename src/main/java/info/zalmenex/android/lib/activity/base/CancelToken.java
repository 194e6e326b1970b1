/*
 * A volatile flag, so a cancel set on one thread is seen by others.
 */
package info.zalmenex.android.lib.activity.base;

/** Shared by a task and its callbacks: once canceled, late results are dropped. */
public class CancelToken
{
    public volatile boolean canceled;
}
