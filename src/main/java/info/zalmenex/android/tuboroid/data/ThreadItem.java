/*
 * Represents a thread as stored in the threads table or read from subject.txt, with the values the
 * list and reader need. A thread is identified by its board's server and tag plus its number.
 * equals and hashCode use just those, which lets BoardLoaderTask match fetched threads to stored
 * ones. toBatchValues and toUpdateValues give the column values the database tasks write back.
 */
package info.zalmenex.android.tuboroid.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Comparator;

/** A thread of a board: a row of the threads table, or a line of the board's subject.txt. */
public class ThreadItem {
    
    public final BoardKey boardKey;
    
    /**
     * The key cast to int; id keeps the full long.
     */
    public final int number;
    
    /** The same value as number. */
    public final long id;
    
    /**
     * The row's _id; 0 until read from a row.
     */
    public long rowId;
    
    public String title;
    
    /** Position in subject.txt from 1; 0 when not listed. */
    public int rank;
    
    public boolean favorite;
    
    /** Posts on the server at the last load. */
    public int onlineCount;
    
    /** Posts read; 0 for a thread never opened. */
    public int readCount;
    
    /** Seconds since the epoch of this app's last post here; 0 if none. */
    public long recentPostTime;
    
    /** Milliseconds since the epoch of the last read. */
    public long lastUpdate;
    
    public int recentPos;
    
    public int recentPosY;
    
    /**
     * True while the server still lists the thread; stored as is_alive.
     */
    public boolean alive = true;
    
    public boolean refreshing;
    
    /** The stored reply draft. */
    public String template;
    
    public ThreadItem(BoardKey boardKey, long key, String title) {
        this.boardKey = boardKey;
        this.number = (int) key;
        this.id = key;
        this.title = title;
    }
    
    public ThreadItem(Cursor cursor) {
        // Column 3 is read as int for the key's number and as long for id; the indexes follow
        // ThreadColumns.PROJECTION.
        this(new BoardKey(cursor.getString(1), cursor.getString(2), cursor.getInt(3), 0), cursor.getLong(3),
                cursor.getString(4));
        rowId = cursor.getLong(0);
        rank = cursor.getInt(5);
        favorite = cursor.getInt(6) != 0;
        onlineCount = cursor.getInt(7);
        readCount = cursor.getInt(8);
        // The recent_time column holds lastUpdate.
        lastUpdate = cursor.getLong(9);
        recentPostTime = cursor.getLong(10);
        recentPos = cursor.getInt(11);
        recentPosY = cursor.getInt(12);
        alive = cursor.getInt(13) != 0;
        template = cursor.getString(14);
    }
    
    /** Order 1 puts threads posted to first; any other value is the default rank order. */
    public static Comparator getComparator(int sortOrder) {
        return sortOrder == 1 ? new RecentThreadComparator() : new DefaultThreadComparator();
    }
    
    public String getBoardUrl() {
        return "http://" + boardKey.server + "/" + boardKey.tag + "/";
    }
    
    public String getThreadUrl() {
        return "http://" + boardKey.server + "/test/read.cgi/" + boardKey.tag + "/" + number + "/";
    }
    
    /** Posts a day since the thread was made, at its number in seconds since the epoch. */
    public final float getSpeed(long nowMillis) {
        // A thread numbered 1000000 with 100 posts, at nowMillis 1172800000, is 172800 seconds or
        // 2.0 days old, so its speed is 50.
        float days = (nowMillis / 1000f - number) / 86400f;
        // For an age of zero or less, the count itself is returned rather than dividing by zero or
        // a negative.
        return days > 0 ? onlineCount / days : onlineCount;
    }
    
    /** Threads are equal when they have the same board and number. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ThreadItem && ((ThreadItem) o).number == number && boardKey.isSameBoard(((ThreadItem) o).boardKey);
    }
    
    @Override
    public int hashCode() {
        // Consistent with equals: the same board and number give the same hash.
        return boardKey.hashCode() * 31 + number;
    }
    
    /**
     * Only the values a subject.txt refresh changes.
     */
    public ContentValues toBatchValues() {
        ContentValues values = new ContentValues();
        values.put("online_count", onlineCount);
        values.put("rank", rank);
        values.put("is_alive", alive ? 1 : 0);
        return values;
    }
    
    /**
     * Adds title, favorite flag and last read time to the batch values.
     */
    public ContentValues toUpdateValues() {
        ContentValues values = toBatchValues();
        values.put("title", title);
        values.put("is_favorite", favorite ? 1 : 0);
        values.put("recent_time", lastUpdate);
        return values;
    }
}
