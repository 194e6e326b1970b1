/*
 * Does the board-side network work, each job run through send. It parses the board menu into
 * categories and loads a board's thread list. From a board's threads fetched by its board loader,
 * it also finds a new thread by title, searches for similar titles and counts unread posts of
 * stored threads. A failed fetch becomes null, which each job turns into its own empty or failed
 * result.
 */
package info.zalmenex.android.tuboroid.agent.board;

import android.database.Cursor;
import android.net.Uri;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.lib.activity.base.ReloadCallback;
import info.zalmenex.android.lib.agent.db.SQLiteQueryCallback;
import info.zalmenex.android.lib.agent.http.HttpSingleTaskAgent;
import info.zalmenex.android.tuboroid.agent.AgentManager;
import info.zalmenex.android.tuboroid.agent.BoardListFetchListener;
import info.zalmenex.android.tuboroid.agent.FavoriteCheckCallback;
import info.zalmenex.android.tuboroid.agent.SimilarThreadSearchCallback;
import info.zalmenex.android.tuboroid.agent.ThreadListFetchListener;
import info.zalmenex.android.tuboroid.agent.ThreadLoader;
import info.zalmenex.android.tuboroid.agent.db.DatabaseAgent;
import info.zalmenex.android.tuboroid.agent.task.ThreadItemCallback;
import info.zalmenex.android.tuboroid.agent.http.HttpMaruTaskAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches the board menu and boards' subject.txt: thread lists, similar threads and the favorite
 * check.
 */
public final class BoardLoaderAgent extends HttpMaruTaskAgent {
    /**
     * Each match is either bold text in group 1, or a link with its href in group 2, quoted or
     * not, and its text in group 3; DOTALL lets both span lines.
     */
    private static final Pattern MENU = Pattern.compile(
            "<b>(.*?)</b>|<a\\s+href=\"?([^\"\\s>]+)\"?[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    
    /**
     * Matches past this many are sent through onAppended.
     */
    private static final int SIMILAR_FIRST = 20;
    
    final AgentManager manager;
    
    public BoardLoaderAgent(AgentManager manager) {
        this.manager = manager;
    }
    
    public void loadThreadList(Board board, final List<ThreadItem> stored, final ThreadListFetchListener listener,
            final CancelToken flag) {
        // The loader is made on the calling thread; only the load itself runs inside send.
        final BoardLoaderTask task = board.createBoardLoader(this);
        send(() -> {
            task.load(stored, listener, flag);
        });
    }
    
    /**
     * Fetches the board menu page; a page that fails or names no board is a failure. The list is
     * handed on with a callback that stores it, to run once it is shown.
     */
    public void fetchBoardList(final String menuUrl, final BoardListFetchListener listener) {
        send(() -> {
            final ArrayList<String> groups = new ArrayList<String>();
            final ArrayList<ArrayList<Board>> children = new ArrayList<ArrayList<Board>>();
            try {
                HttpSingleTaskAgent.Response response = HttpSingleTaskAgent.request(menuUrl, null);
                if (response.status == 200) {
                    // A status other than 200 parses nothing, so groups stays empty and the fetch
                    // fails.
                    parseMenu(response.body, groups, children);
                }
            } catch (IOException | IllegalArgumentException e) {
                // Clearing discards a partly parsed menu, so any error is reported as onFailed and
                // never as a partial list.
                groups.clear();
            }
            if (groups.isEmpty()) {
                listener.onFailed();
            } else {
                // The database save runs only when the receiver calls onReloaded, not here.
                listener.onReceived(groups, children, new ReloadCallback() {
                    public void onReloaded() {
                        manager.getDatabaseAgent().saveBoardList(groups, children);
                    }
                });
            }
        });
    }
    
    /**
     * Each bold text starts a category; each link to a board (http://server/tag/) joins the
     * current one, or "" before the first. Categories without boards are left out.
     */
    static void parseMenu(String html, ArrayList<String> groups, ArrayList<ArrayList<Board>> children) {
        Matcher matcher = MENU.matcher(html);
        String category = "";
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                category = ThreadLoader.toText(matcher.group(1));
                continue;
            }
            Uri uri = Uri.parse(matcher.group(2));
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                continue;
            }
            BoardKey key = Board.fromUri(uri);
            if (key == null || !("/" + key.tag + "/").equals(uri.getPath())) {
                continue;
            }
            int index = groups.indexOf(category);
            if (index < 0) {
                index = groups.size();
                groups.add(category);
                children.add(new ArrayList<Board>());
            }
            children.get(index).add(Board.create(0, ThreadLoader.toText(matcher.group(3)), "", key));
        }
    }
    
    /** The board's threads, or null when it can't be read or has moved. */
    private List<ThreadItem> fetch(Board board) {
        try {
            return board.createBoardLoader(this).fetch();
        } catch (IOException e) {
            return null;
        }
    }
    
    /** Gives the newest thread of the board with the title, or null when there is none. */
    public void findNewThread(final Board board, final String title, final ThreadItemCallback callback) {
        send(() -> {
            ThreadItem found = null;
            List<ThreadItem> all = fetch(board);
            for (ThreadItem item : all == null ? new ArrayList<ThreadItem>() : all) {
                // Among threads with exactly the same title the highest number wins; a failed
                // fetch leaves an empty list, so the callback gets null.
                if (item.title.equals(title) && (found == null || found.number < item.number)) {
                    found = item;
                }
            }
            callback.onThreadLoaded(found);
        });
    }
    
    /** Threads of the board whose titles share a word with the key, the thread threadId left out. */
    public void searchSimilar(final Board board, final String key, final long threadId,
            final SimilarThreadSearchCallback callback) {
        send(() -> {
            callback.onBegin();
            List<ThreadItem> all = fetch(board);
            if (all == null) {
                callback.onFailed();
                return;
            }
            List<ThreadItem> found = new ArrayList<ThreadItem>();
            for (ThreadItem item : all) {
                if (item.id != threadId && isSimilar(key, item.title)) {
                    found.add(item);
                }
            }
            // Example: 45 matches go as 20 through onReceived and 25 through onAppended; 5 go all
            // through onReceived; none still sends an empty onReceived before onCompleted.
            int first = Math.min(SIMILAR_FIRST, found.size());
            callback.onReceived(new ArrayList<ThreadItem>(found.subList(0, first)));
            if (first < found.size()) {
                callback.onAppended(new ArrayList<ThreadItem>(found.subList(first, found.size())));
            }
            callback.onCompleted(true);
        });
    }
    
    /**
     * Words are runs of letters and digits, two or more long; a title shares a word when it holds
     * one, ignoring case.
     */
    static boolean isSimilar(String key, String title) {
        String lower = title.toLowerCase(Locale.ROOT);
        // Example: key "Android news 2" gives the words "android" and "news", so title "Android
        // tips" matches; "2", and the empty word a leading separator yields, are too short.
        for (String word : key.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 2 && lower.contains(word)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Counts the unread posts of the stored threads on their boards' servers. A board that can't
     * be read counts none; once the token is canceled, nothing is reported.
     */
    public void checkFavorites(final FavoriteCheckCallback callback, final CancelToken token) {
        // Threads come from the database first, and the check runs through send only once the
        // query returns; an aborted query reports nothing.
        manager.getDatabaseAgent().queryThreads(0, new SQLiteQueryCallback() {
            public void onQuery(Cursor cursor) {
                final List<ThreadItem> threads = DatabaseAgent.toList(cursor);
                send(() -> {
                    checkNow(threads, callback, token);
                });
            }
            
            public void onAborted() {
            }
        });
    }
    
    private void checkNow(List<ThreadItem> threads, FavoriteCheckCallback callback, CancelToken token) {
        // Threads are grouped by board in first-seen order, so each board's list is fetched once.
        Map<BoardKey, List<ThreadItem>> boards = new LinkedHashMap<BoardKey, List<ThreadItem>>();
        for (ThreadItem item : threads) {
            if (!boards.containsKey(item.boardKey)) {
                boards.put(item.boardKey, new ArrayList<ThreadItem>());
            }
            boards.get(item.boardKey).add(item);
        }
        int count = 0;
        List<ThreadItem> updated = new ArrayList<ThreadItem>();
        for (Map.Entry<BoardKey, List<ThreadItem>> board : boards.entrySet()) {
            // Checked before each board's fetch; on cancel the method returns without calling
            // onChecked.
            if (token.canceled) {
                return;
            }
            // A board made from the key alone is enough to fetch its list; a board that fails is
            // skipped and adds nothing to the count.
            List<ThreadItem> online = fetch(Board.create(0, "", "", board.getKey()));
            if (online == null) {
                continue;
            }
            for (ThreadItem item : board.getValue()) {
                // Matched with indexOf, so by ThreadItem's equals. Example: readCount 100 and a
                // server count of 112 add 12 to count, set the stored item's onlineCount to 112
                // and add it to updated.
                int index = online.indexOf(item);
                if (index >= 0 && online.get(index).onlineCount > item.readCount) {
                    count += online.get(index).onlineCount - item.readCount;
                    item.onlineCount = online.get(index).onlineCount;
                    updated.add(item);
                }
            }
        }
        // A cancel during the last fetch still suppresses the report.
        if (!token.canceled) {
            callback.onChecked(count, updated);
        }
    }
}
