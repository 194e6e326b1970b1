/*
 * Lists the threads columns in the index order ThreadItem's Cursor constructor reads, from _id at
 * 0 to edit_draft at 14.
 */
package info.zalmenex.android.tuboroid.data;

/** Columns of the threads table. */
public final class ThreadColumns {
    public static final String[] PROJECTION = { "_id", "board_server", "board_tag", "id", "title", "rank",
            "is_favorite", "online_count", "read_count", "recent_time", "recent_post_time", "recent_pos",
            "recent_pos_y", "is_alive", "edit_draft" };
}
