/*
 * Board on a test host that parses keys like the default board but lets the caller choose the cgi
 * directory, override the tag and give a title of its own. Loading and posting are inherited.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

/** A board on a test host (a host ending in ".test"). */
public final class TestBoard extends DefaultBoard {
    
    TestBoard(long row_id, String name, String title, BoardKey key) {
        super(row_id, name, key);
        // A non-empty title here makes getTitle show it instead of the name.
        this.title = title;
    }
    
    TestBoard(long stored_id, boolean favorite, boolean external, String name, BoardKey key) {
        super(stored_id, favorite, external, name, key);
    }
    
    private TestBoard(Board original) {
        super(original);
    }
    
    public static boolean isTestBoardHost(String host) {
        return host.endsWith(".test");
    }
    
    /**
     * Parses like a default board with read.cgi under cgiDir; a non-null tag replaces the parsed
     * one.
     */
    public static BoardKey parseBoardKey(Uri uri, String cgiDir, String tag) {
        // For "/cgi/read.cgi/a/42/" with cgiDir "cgi" and tag "b", the result has tag "b" and
        // number 42; entry is always 0 from parseKey.
        BoardKey key = parseKey(uri, cgiDir, 1);
        if (key == null || tag == null) {
            return key;
        }
        return new BoardKey(key.server, tag, key.number, key.entry);
    }
    
    @Override
    public int getTypeId() {
        return 1;
    }
    
    @Override
    public Board copy() {
        return new TestBoard(this);
    }
}
