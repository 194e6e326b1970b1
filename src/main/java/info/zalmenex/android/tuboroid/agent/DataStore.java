/*
 * Keeps two private SharedPreferences files, one mapping author IDs and words to mark numbers and
 * one flagging hidden posts, plus an in-memory map of thread posts. register and setHidden write
 * their key at once. apply reads both files to set each post's mark and hidden fields.
 */
package info.zalmenex.android.tuboroid.agent;

import android.content.Context;
import android.content.SharedPreferences;

import info.zalmenex.android.tuboroid.data.ThreadEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The posts of threads read in this process, and the marks and hidden posts, which are kept
 * across restarts.
 */
public final class DataStore {
    
    public final Map<ThreadItem, ArrayList> entryCache = new HashMap<ThreadItem, ArrayList>();
    
    private final SharedPreferences marks;
    
    private final SharedPreferences hidden;
    
    public DataStore(Context context) {
        marks = context.getSharedPreferences("marks", Context.MODE_PRIVATE);
        hidden = context.getSharedPreferences("hidden", Context.MODE_PRIVATE);
    }
    
    /** Registers an author ID or a word with a mark; mark 0 removes it. */
    public void register(String key, int mark) {
        if (mark == 0) {
            // commit writes synchronously, so the change is on disk before this returns.
            marks.edit().remove(key).commit();
        } else {
            marks.edit().putInt(key, mark).commit();
        }
    }
    
    public void setHidden(ThreadItem thread, ThreadEntryData entry, boolean hide) {
        // The key joins the thread URL and the post number with nothing between them.
        String key = thread.getThreadUrl() + entry.entryId;
        if (hide) {
            hidden.edit().putBoolean(key, true).commit();
        } else {
            hidden.edit().remove(key).commit();
        }
    }
    
    /**
     * Sets each post's mark and hidden flag: the mark of its author ID, else of the first
     * registered word its body holds.
     */
    public void apply(ThreadItem thread, List<ThreadEntryData> entries) {
        // Read once per call. IDs and words share this map, so a registered ID also matches as a
        // word in post bodies, and the word scan follows the map's own order. Example: with "spam"
        // registered as 2, a post whose ID is not registered and whose body says "buy spam" gets
        // mark 2.
        Map<String, ?> all = marks.getAll();
        for (ThreadEntryData entry : entries) {
            entry.hidden = hidden.getBoolean(thread.getThreadUrl() + entry.entryId, false);
            Object mark = entry.authorId.length() > 0 ? all.get(entry.authorId) : null;
            if (mark == null) {
                for (Map.Entry<String, ?> word : all.entrySet()) {
                    if (entry.entryBody.contains(word.getKey())) {
                        mark = word.getValue();
                        break;
                    }
                }
            }
            entry.mark = mark == null ? 0 : (Integer) mark;
        }
    }
}
