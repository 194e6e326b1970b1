package info.zalmenex.android.lib.activity.base;

/** The same token under the name the thread list uses. */
public class CancelFlag extends CancelToken
{
}
