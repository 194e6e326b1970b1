/*
 * Models a board identified by a server and tag key, with a subclass chosen by host: test,
 * archive, special or default. The static factories build that subclass from explicit fields or
 * from a cursor row, or resolve a key from a URI. All three check hosts in the same order, so the
 * first match wins. Instances convert to ContentValues for storage, list their per-board
 * directories, and compare equal by key, including to a thread on the same board.
 */
package info.zalmenex.android.tuboroid.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import info.zalmenex.android.lib.adapter.ListItem;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.ThreadLoader;
import info.zalmenex.android.tuboroid.agent.ThreadLoaderAgent;
import info.zalmenex.android.tuboroid.agent.board.BoardLoaderAgent;
import info.zalmenex.android.tuboroid.agent.board.BoardLoaderTask;
import info.zalmenex.android.tuboroid.agent.board.PostSenderAgent;
import info.zalmenex.android.tuboroid.agent.board.PostSenderTask;

import java.io.File;
import java.util.ArrayList;

public abstract class Board implements ListItem {
    
    /**
     * Returned as the list item id; only the first and copy constructors set it, so the stored-row
     * constructor leaves it 0 and keeps the row id in storedId.
     */
    private long rowId;
    
    public String name;
    
    public String title;
    
    /**
     * The only field that equals and hashCode use, so boards with different names but the same key
     * are equal.
     */
    public final BoardKey key;
    
    public long storedId;
    
    public boolean favorite;
    
    public boolean external;
    
    /**
     * Both favorite and external start false, and storedId stays 0.
     */
    protected Board(long row_id, String name, String title, BoardKey key) {
        rowId = row_id;
        this.name = name;
        this.title = title;
        this.key = key;
        favorite = false;
        external = false;
    }
    
    /**
     * The title starts empty and rowId stays 0.
     */
    protected Board(long stored_id, boolean favorite, boolean external, String name, BoardKey key) {
        storedId = stored_id;
        this.favorite = favorite;
        this.external = external;
        this.name = name;
        title = "";
        this.key = key;
    }
    
    /**
     * Copies every field; the key reference is shared with the original, not duplicated.
     */
    protected Board(Board original) {
        rowId = original.rowId;
        name = original.name;
        title = original.title;
        key = original.key;
        storedId = original.storedId;
        favorite = original.favorite;
        external = original.external;
    }
    
    @Override
    public final long getId() {
        return rowId;
    }
    
    /**
     * Hosts are checked in a fixed order (test, archive, special), and any other host gives a
     * DefaultBoard; only the test board receives the title.
     */
    public static Board create(long row_id, String name, String title, BoardKey key) {
        if (TestBoard.isTestBoardHost(key.server)) {
            return new TestBoard(row_id, name, title, key);
        } else if (ArchiveBoard.isArchiveHost(key.server)) {
            return new ArchiveBoard(row_id, name, key);
        } else if (SpecialBoard.isSpecialHost(key.server)) {
            return new SpecialBoard(row_id, name, key);
        } else {
            return new DefaultBoard(row_id, name, key);
        }
    }
    
    public static Board fromCursor(Cursor cursor) {
        // Indexes are looked up by column name, so the cursor must include these six columns;
        // getColumnIndex returns -1 for a missing one.
        long rowid = cursor.getLong(cursor.getColumnIndex("_id"));
        // Any nonzero value counts as true for both flags.
        boolean fav = cursor.getInt(cursor.getColumnIndex("is_favorite")) != 0;
        boolean external = cursor.getInt(cursor.getColumnIndex("is_external")) != 0;
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String server = cursor.getString(cursor.getColumnIndex("server"));
        String tag = cursor.getString(cursor.getColumnIndex("tag"));
        // The rebuilt key holds only server and tag from the row; its two numeric fields are set
        // to 0.
        BoardKey key = new BoardKey(server, tag, 0, 0);
        if (TestBoard.isTestBoardHost(key.server)) {
            return new TestBoard(rowid, fav, external, name, key);
        } else if (ArchiveBoard.isArchiveHost(key.server)) {
            return new ArchiveBoard(rowid, fav, external, name, key);
        } else if (SpecialBoard.isSpecialHost(key.server)) {
            return new SpecialBoard(rowid, fav, external, name, key);
        } else {
            return new DefaultBoard(rowid, fav, external, name, key);
        }
    }
    
    public static BoardKey fromUri(Uri uri) {
        String host = uri.getHost();
        // A URI without a host gets an empty string here, so the host checks never receive null.
        host = host == null ? "" : host;
        if (TestBoard.isTestBoardHost(host)) {
            return TestBoard.parseBoardKey(uri, "test", null);
        } else if (ArchiveBoard.isArchiveHost(host)) {
            return ArchiveBoard.getBoardKey(uri);
        } else if (SpecialBoard.isSpecialHost(host)) {
            return SpecialBoard.getBoardKey(uri);
        } else {
            return DefaultBoard.getBoardKey(uri);
        }
    }
    
    /**
     * Builds "/server/tag/" and returns the internal path first, then the external one; for
     * example, server "a" and tag "b" give "/a/b/". Either path is skipped when the app returns
     * null, so the list may be empty.
     */
    public final ArrayList getDirectoryPaths(TuboroidApplication app) {
        String dirname = "/" + key.server + "/" + key.tag + "/";
        ArrayList dirs = new ArrayList();
        File internal = app.getInternalDir(dirname);
        if (internal != null) {
            dirs.add(internal.getAbsolutePath());
        }
        File external = app.getExternalDir(dirname);
        if (external != null) {
            dirs.add(external.getAbsolutePath());
        }
        return dirs;
    }
    
    public abstract String getBaseUrl();
    
    public abstract String getTitle();
    
    public abstract String getIndexUrl();
    
    public abstract ThreadLoader createThreadLoader(ThreadLoaderAgent loader);
    
    public abstract PostSenderTask createPostSender(PostSenderAgent sender);
    
    public abstract BoardLoaderTask createBoardLoader(BoardLoaderAgent loader);
    
    public abstract boolean isReadOnly();
    
    public abstract int getTypeId();
    
    public abstract Board copy();
    
    /**
     * Delegates to copy without calling super.clone, so each subclass's copy defines what a clone
     * holds.
     */
    @Override
    public Object clone() {
        return copy();
    }
    
    public final boolean containsThread(ThreadItem item) {
        return key.isSameBoard(item.boardKey);
    }
    
    /**
     * Holds only name, server, tag and is_external; rowId, storedId, title and favorite are not
     * included.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("server", key.server);
        values.put("tag", key.tag);
        values.put("is_external", external ? 1 : 0);
        return values;
    }
    
    /**
     * Equals another Board with the same board key, or a ThreadItem whose board key matches;
     * anything else falls back to Object identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Board) {
            Board board = (Board) o;
            return key.isSameBoard(board.key);
        } else if (o instanceof ThreadItem) {
            ThreadItem item = (ThreadItem) o;
            return containsThread(item);
        }
        return super.equals(o);
    }
    
    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
