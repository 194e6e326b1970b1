/*
 * Number parsing that first trims surrounding whitespace, so " 42 " gives 42.
 */
package info.zalmenex.android.lib.text;

public final class TextUtils
{
    /** Like Long.parseLong, also throwing NumberFormatException for bad text. */
    public static long parseLong(String text)
    {
        return Long.parseLong(text.trim());
    }
}
