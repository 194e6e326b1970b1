/*
 * A board that differs from the default only in refusing posts and in its type id. Keys are parsed
 * the same way, from "/test/read.cgi/tag/number/" or "/tag/". Returning no post sender makes
 * PostSenderAgent.post report false.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

import info.zalmenex.android.tuboroid.agent.board.PostSenderAgent;
import info.zalmenex.android.tuboroid.agent.board.PostSenderTask;

/** A read-only board of old threads on a host starting with "kako.". */
public final class ArchiveBoard extends DefaultBoard {
    
    ArchiveBoard(long row_id, String name, BoardKey key) {
        super(row_id, name, key);
    }
    
    ArchiveBoard(long stored_id, boolean favorite, boolean external, String name, BoardKey key) {
        super(stored_id, favorite, external, name, key);
    }
    
    private ArchiveBoard(Board original) {
        super(original);
    }
    
    public static boolean isArchiveHost(String host) {
        // Only the prefix is tested: "kako.host" matches, "host.kako." does not.
        return host.startsWith("kako.");
    }
    
    public static BoardKey getBoardKey(Uri uri) {
        return parseKey(uri, "test", 1);
    }
    
    @Override
    public PostSenderTask createPostSender(PostSenderAgent sender) {
        return null;
    }
    
    @Override
    public boolean isReadOnly() {
        return true;
    }
    
    @Override
    public int getTypeId() {
        return 2;
    }
    
    @Override
    public Board copy() {
        // Goes through the private constructor so the copy stays an ArchiveBoard.
        return new ArchiveBoard(this);
    }
}
