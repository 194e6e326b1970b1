/*
 * Posts replies and new threads by asking the board for a PostSenderTask and passing the task's
 * work to the inherited send. A board that gives no task, such as an archive board, refuses the
 * post.
 */
package info.zalmenex.android.tuboroid.agent.board;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;
import info.zalmenex.android.tuboroid.agent.http.HttpMaruTaskAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.PostEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.net.CookieHandler;
import java.net.CookieManager;

/** Sends posts to the boards' bbs.cgi, keeping the cookies the servers set. */
public final class PostSenderAgent extends HttpMaruTaskAgent {
    public PostSenderAgent() {
        // The default cookie handler is process-wide; one is installed only when none exists, so a
        // handler set elsewhere is kept.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
    
    /**
     * Sends a reply to the thread, or a new thread when it is null. False when the board is
     * read-only.
     */
    public boolean post(Board board, final ThreadItem thread, final PostEntryData entry, final String name,
            final String mail, final boolean sage, final int position, final EntryPostCallback callback) {
        final PostSenderTask task = board.createPostSender(this);
        // createPostSender returns null for read-only boards, so nothing is sent and the false
        // result tells the caller.
        if (task == null) {
            return false;
        }
        send(() -> {
            task.send(thread, entry, name, mail, sage, position, callback);
        });
        return true;
    }
}
