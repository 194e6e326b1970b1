/*
 * Identifies a board by server and tag and carries a thread number and entry along with them.
 * Equality and hashing use server and tag only, so the keys of two threads on one board are equal;
 * compare number directly to tell threads apart. server and tag must be non-null, since both are
 * dereferenced.
 */
package info.zalmenex.android.tuboroid.data;

/** Names a board by server and tag, and a thread on it by number. */
public final class BoardKey {
    
    public final String server;
    
    public final String tag;
    
    public final int number;
    
    public final int entry;
    
    public BoardKey(String server, String tag, int number, int entry) {
        this.server = server;
        this.tag = tag;
        this.number = number;
        this.entry = entry;
    }
    
    public boolean isSameBoard(BoardKey other) {
        return other != null && server.equals(other.server) && tag.equals(other.tag);
    }
    
    @Override
    public boolean equals(Object o) {
        return o instanceof BoardKey && isSameBoard((BoardKey) o);
    }
    
    @Override
    public int hashCode() {
        return server.hashCode() * 31 + tag.hashCode();
    }
}
