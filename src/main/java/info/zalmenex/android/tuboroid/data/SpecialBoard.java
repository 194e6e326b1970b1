/*
 * Describes one kind of board and works out its key from a URI by calling parseKey with "test" and
 * 2. getTypeId reports 3 for this kind, and copy makes a new instance through the private
 * constructor that takes another Board.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

/** A board on a host starting with "jbbs.", whose tag is two path segments: category/number. */
public final class SpecialBoard extends DefaultBoard {
    
    SpecialBoard(long row_id, String name, BoardKey key) {
        super(row_id, name, key);
    }
    
    SpecialBoard(long stored_id, boolean favorite, boolean external, String name, BoardKey key) {
        super(stored_id, favorite, external, name, key);
    }
    
    private SpecialBoard(Board original) {
        super(original);
    }
    
    /**
     * Only the start of the host is tested, so "jbbs." appearing later in the host does not match.
     */
    public static boolean isSpecialHost(String host) {
        return host.startsWith("jbbs.");
    }
    
    public static BoardKey getBoardKey(Uri uri) {
        return parseKey(uri, "test", 2);
    }
    
    @Override
    public int getTypeId() {
        return 3;
    }
    
    @Override
    public Board copy() {
        return new SpecialBoard(this);
    }
}
