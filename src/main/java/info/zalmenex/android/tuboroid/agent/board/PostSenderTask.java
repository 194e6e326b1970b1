/*
 * Builds the bbs.cgi form for a reply or a new thread, sends it in one request, and sorts the
 * answer page into posted, confirm or error by text markers. send ties these steps together and
 * reports each outcome to the EntryPostCallback. It runs on whichever thread calls it; for
 * PostSenderAgent that is the work handed to its send.
 */
package info.zalmenex.android.tuboroid.agent.board;

import info.zalmenex.android.lib.agent.http.HttpSingleTaskAgent;
import info.zalmenex.android.tuboroid.agent.EntryPostCallback;
import info.zalmenex.android.tuboroid.agent.ThreadLoader;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.PostEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Posts to a board's /test/bbs.cgi and tells the answer pages apart. */
public final class PostSenderTask {
    static final int POSTED = 0;
    
    static final int CONFIRM = 1;
    
    static final int ERROR = 2;
    
    private final Board board;
    
    public PostSenderTask(PostSenderAgent agent, Board board) {
        this.board = board;
    }
    
    /** The form of a reply, or of a new thread when thread is null. */
    Map<String, String> toForm(ThreadItem thread, PostEntryData entry, String name, String mail, boolean sage) {
        // LinkedHashMap keeps insertion order, so the fields are sent in the order they are put
        // here.
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("bbs", board.key.tag);
        if (thread != null) {
            // A reply names the thread by number; a new thread sends the subject instead, so
            // entry.subject must be set when thread is null.
            form.put("key", String.valueOf(thread.number));
        } else {
            form.put("subject", entry.subject);
        }
        // Whole seconds: 12345678 ms becomes 12345.
        form.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        form.put("FROM", name);
        // With sage set, the mail argument is ignored.
        form.put("mail", sage ? "sage" : mail);
        form.put("MESSAGE", entry.body);
        // The submit label differs between a reply and a new thread.
        form.put("submit", thread != null ? "書き込む" : "新規スレッド作成");
        return form;
    }
    
    static int classify(int status, String page) {
        if (status != 200) {
            return ERROR;
        }
        // The confirm marker is tested before the posted marker, so a page holding both counts as
        // CONFIRM; a 200 page with neither counts as ERROR.
        if (page.contains("書き込み確認")) {
            return CONFIRM;
        }
        return page.contains("書きこみました") ? POSTED : ERROR;
    }
    
    void send(ThreadItem thread, PostEntryData entry, String name, String mail, boolean sage, int position,
            EntryPostCallback callback) {
        HttpSingleTaskAgent.Response response;
        try {
            response = HttpSingleTaskAgent.request("http://" + board.key.server + "/test/bbs.cgi",
                    toForm(thread, entry, name, mail, sage));
        } catch (IOException e) {
            callback.onFailed(entry, e.toString());
            return;
        }
        switch (classify(response.status, response.body)) {
        case POSTED:
            // The subject is passed on only for a new thread; a reply gives null.
            callback.onPosted(thread == null ? entry.subject : null);
            break;
        case CONFIRM:
            // All the inputs go back to the caller so the same post can be sent again once
            // confirmed.
            callback.onConfirm(entry, name, mail, sage, position);
            break;
        default:
            // The regex is case-insensitive and lets "." span lines. Its greedy ".*" drops
            // everything from the first <head> to the last </head> before the page is turned into
            // text for the message.
            callback.onFailed(entry, ThreadLoader.toText(response.body.replaceAll("(?is)<head>.*</head>", "")));
        }
    }
}
