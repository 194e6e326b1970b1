/*
 * Reads one thread by first showing the posts it already has, from the in-memory cache or from the
 * dat file in the board's first directory. It then downloads the dat file, reports only what
 * changed, writes the file back and stores the thread's new count. parse turns dat text into
 * numbered posts, and toText strips the HTML inside fields; BoardLoaderAgent also uses toText for
 * menu text.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.lib.agent.http.HttpSingleTaskAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.ThreadEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Loads a thread's posts from its dat file: the copy kept on disk first, then the server's. */
public final class ThreadLoader {
    private final ThreadLoaderAgent agent;
    
    private final Board board;
    
    public ThreadLoader(ThreadLoaderAgent agent, Board board) {
        this.agent = agent;
        this.board = board;
    }
    
    /** HTML of the board servers as plain text: line breaks kept, tags dropped, entities decoded. */
    public static String toText(String html) {
        // Order matters: "&amp;" is decoded last, so "&amp;gt;" ends as the text "&gt;" rather
        // than ">". Example: "a <br> <b>b</b> &amp;" gives "a\nb &".
        return html.replaceAll("\\s*<br>\\s*", "\n").replaceAll("<[^>]*>", "").replace("&gt;", ">")
                .replace("&lt;", "<").replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&").trim();
    }
    
    /**
     * Lines "NAME<>MAIL<>DATE ID:xxx<>BODY<>TITLE"; the title, on the first line, goes to the
     * thread. Posts are numbered from 1.
     */
    static ArrayList<ThreadEntryData> parse(String dat, ThreadItem thread) {
        ArrayList<ThreadEntryData> entries = new ArrayList<ThreadEntryData>();
        for (String line : dat.split("\n")) {
            // The -1 limit keeps trailing empty fields. Lines with fewer than four fields, such as
            // a blank last line, are skipped and take no number.
            String[] fields = line.split("<>", -1);
            if (fields.length < 4) {
                continue;
            }
            if (entries.isEmpty() && fields.length > 4 && fields[4].trim().length() > 0) {
                thread.title = toText(fields[4]);
            }
            // For a date field "X ID:abc" the date is "X" and the ID "ID:abc", prefix kept;
            // without "ID:" the whole field is the date and the ID is empty.
            int id = fields[2].indexOf("ID:");
            entries.add(new ThreadEntryData(entries.size() + 1, toText(fields[0]), toText(fields[1]),
                    (id < 0 ? fields[2] : fields[2].substring(0, id)).trim(), id < 0 ? "" : fields[2].substring(id).trim(),
                    toText(fields[3])));
        }
        return entries;
    }
    
    void load(ThreadItem item, ThreadEntryListCallback callback, CancelToken token) {
        callback.onThreadLoaded(item);
        DataStore store = agent.manager.getStore();
        List dirs = board.getDirectoryPaths(agent.manager.app);
        // With no directory there is no disk copy, so nothing is read or written.
        File file = dirs.isEmpty() ? null : new File((String) dirs.get(0), item.number + ".dat");
        ArrayList<ThreadEntryData> cached = store.entryCache.get(item);
        if (cached == null) {
            cached = new ArrayList<ThreadEntryData>();
            try {
                if (file != null && file.exists()) {
                    cached = parse(new String(Files.readAllBytes(file.toPath()), HttpSingleTaskAgent.CHARSET), item);
                }
            } catch (IOException e) {
                // read again from the server
            }
        }
        // Cached posts are marked and shown before the request, so they are on screen while the
        // download runs.
        if (!cached.isEmpty()) {
            store.apply(item, cached);
            callback.onReceived(cached);
        }
        HttpSingleTaskAgent.Response response = null;
        if (!token.canceled) {
            try {
                response = HttpSingleTaskAgent.request(board.getBaseUrl() + "dat/" + item.number + ".dat", null);
            } catch (IOException e) {
                response = null;
            }
        }
        // Checked again after the request, so a canceled load reports only onStopped even when the
        // download finished.
        if (token.canceled) {
            callback.onStopped(false);
            return;
        }
        // Cached posts already shown stay; a missing response, an IOException or any status but
        // 200 ends here without touching the file or the database.
        if (response == null || response.status != 200) {
            callback.onFailed();
            return;
        }
        ArrayList<ThreadEntryData> entries = parse(response.body, item);
        store.apply(item, entries);
        // Example: cached 10 and server 12 sends posts 11 and 12 through onAppended; server 8
        // replaces all with onReceived; 10 and 10 sends nothing, and clear is false.
        boolean clear = entries.size() < cached.size() || cached.isEmpty();
        if (clear) {
            callback.onReceived(entries);
        } else if (entries.size() > cached.size()) {
            callback.onAppended(new ArrayList<ThreadEntryData>(entries.subList(cached.size(), entries.size())));
        }
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Written in the same charset it is read with, so the next load parses it the same
                // way.
                out.write(response.body.getBytes(HttpSingleTaskAgent.CHARSET));
            } catch (IOException e) {
                // kept in memory only
            }
        }
        item.onlineCount = entries.size();
        item.lastUpdate = System.currentTimeMillis();
        agent.manager.getDatabaseAgent().storeThread(item);
        callback.onThreadUpdated(item);
        callback.onCompleted(clear);
    }
}
