/*
 * Fetches a board's subject.txt, turns each thread line into a ThreadItem, and merges the result
 * into the threads already stored for the board. load drives the work: it hands on the stored
 * list, calls fetch, which calls parseSubject, and then reconciles stored against fetched threads
 * through the DatabaseAgent. Threads that were not stored are then streamed to the listener in
 * chunks. Stored threads are matched to fetched ones by ThreadItem.equals, meaning same board and
 * number. They are updated in place, so callers holding the stored list see the new rank and
 * count.
 */
package info.zalmenex.android.tuboroid.agent.board;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.lib.agent.http.HttpSingleTaskAgent;
import info.zalmenex.android.tuboroid.agent.ThreadListFetchListener;
import info.zalmenex.android.tuboroid.agent.ThreadLoader;
import info.zalmenex.android.tuboroid.agent.db.DatabaseAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.TestReadThread;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

/** Loads a board's thread list from its subject.txt. */
public final class BoardLoaderTask {
    /**
     * Number of fresh threads per onReceived call; with 250 fresh threads the listener gets 100,
     * then 100, then 50.
     */
    private static final int CHUNK = 100;
    
    private final BoardLoaderAgent agent;
    
    private final Board board;
    
    public BoardLoaderTask(BoardLoaderAgent agent, Board board) {
        this.agent = agent;
        this.board = board;
    }
    
    /**
     * The board's threads in server order, or null when the server says the board has moved
     * (a redirect, or a page in place of the list).
     */
    List<ThreadItem> fetch() throws IOException {
        HttpSingleTaskAgent.Response response = HttpSingleTaskAgent.request(board.getIndexUrl(), null);
        // Dividing by 100 catches any 3xx status, such as 301 or 302. A 200 whose body holds
        // "<html" is a page rather than the plain-text list, so both cases are reported as moved
        // instead of being parsed into an empty list.
        if (response.status / 100 == 3 || (response.status == 200 && response.body.contains("<html"))) {
            return null;
        }
        if (response.status != 200) {
            throw new IOException("HTTP " + response.status);
        }
        return parseSubject(board, response.body);
    }
    
    /** Lines "KEY.dat<>TITLE (COUNT)"; ranks count from 1 in line order. */
    static List<ThreadItem> parseSubject(Board board, String text) {
        List<ThreadItem> list = new ArrayList<ThreadItem>();
        for (String line : text.split("\n")) {
            int sep = line.indexOf(".dat<>");
            int open = line.lastIndexOf(" (");
            // A line needs ".dat<>" after at least one key character, a " (" at or after it, and a
            // trimmed ending of ")", so a trailing "\r" is tolerated. lastIndexOf takes the last "
            // (", so "1.dat<>A (b) (5)" gives title "A (b)" and count 5.
            if (sep <= 0 || open < sep || !line.trim().endsWith(")")) {
                continue;
            }
            try {
                ThreadItem item = new TestReadThread(board.key.server, board.key, Long.parseLong(line.substring(0, sep)),
                        ThreadLoader.toText(line.substring(sep + 6, open)));
                // The count runs from after " (" to just before the trimmed ")". For "123.dat<>Foo
                // (5)\r", open is 12 and the trimmed length is 16, so substring(14, 15) gives "5".
                item.onlineCount = Integer.parseInt(line.substring(open + 2, line.trim().length() - 1));
                // Rank comes from the list size, so skipped lines leave no gaps in the numbering.
                item.rank = list.size() + 1;
                list.add(item);
            } catch (NumberFormatException e) {
                // not a thread line
            }
        }
        return list;
    }
    
    /**
     * Hands on the stored threads, then the server's new ones in chunks. Stored threads listed by
     * the server take its count and rank and are saved; those it no longer lists are kept as not
     * alive when favorite, else deleted.
     */
    void load(List<ThreadItem> stored, ThreadListFetchListener listener, CancelToken flag) {
        // Stored threads are handed on before any network work so they show at once; they are not
        // sent again later, only updated in place.
        listener.onPrepared(stored);
        List<ThreadItem> fetched;
        try {
            fetched = fetch();
        } catch (InterruptedIOException e) {
            listener.onInterrupted();
            return;
        } catch (IOException e) {
            listener.onFailed(false);
            return;
        }
        if (fetched == null) {
            // true tells the listener the board has moved, since fetch returned null.
            listener.onFailed(true);
            return;
        }
        DatabaseAgent db = agent.manager.getDatabaseAgent();
        List<ThreadItem> fresh = new ArrayList<ThreadItem>();
        List<ThreadItem> kept = new ArrayList<ThreadItem>();
        // Starts as every stored thread and loses each one the server still lists.
        List<ThreadItem> gone = new ArrayList<ThreadItem>(stored);
        for (ThreadItem item : fetched) {
            int index = stored.indexOf(item);
            if (index < 0) {
                fresh.add(item);
                continue;
            }
            ThreadItem old = stored.get(index);
            old.title = item.title;
            old.rank = item.rank;
            old.onlineCount = item.onlineCount;
            old.alive = true;
            kept.add(old);
            gone.remove(old);
        }
        // The DatabaseAgent runs these writes on its own thread in the order queued: batch update,
        // then favorite updates, then deletions. They are all queued before any fresh thread is
        // handed on and are not undone on cancel.
        db.updateThreads(kept);
        List<ThreadItem> deleted = new ArrayList<ThreadItem>();
        for (ThreadItem item : gone) {
            item.alive = false;
            item.rank = 0;
            if (item.favorite) {
                db.updateThread(item);
            } else {
                deleted.add(item);
            }
        }
        db.deleteThreads(deleted);
        // Cancellation is checked before each chunk; chunks already handed on stay with the
        // listener, and onCompleted is then not called.
        for (int i = 0; i < fresh.size(); i += CHUNK) {
            if (flag.canceled) {
                listener.onInterrupted();
                return;
            }
            // The subList view is copied so the listener gets a list of its own rather than a view
            // on fresh.
            listener.onReceived(new ArrayList<ThreadItem>(fresh.subList(i, Math.min(i + CHUNK, fresh.size()))));
        }
        listener.onCompleted();
    }
}
