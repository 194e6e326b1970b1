/*
 * Lists the boards columns in the order Board.fromCursor reads them by index.
 */
package info.zalmenex.android.tuboroid.data;

/** Columns of the boards table. */
public final class BoardColumns {
    public static final String[] PROJECTION = { "_id", "is_favorite", "is_external", "name", "server", "tag" };
}
