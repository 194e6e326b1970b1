/*
 * Board for the plain server layout that builds its base, index and thread URLs from the key and
 * creates its own loaders and post sender. The static parseKey turns a URL into a BoardKey and is
 * shared by the subclasses, which pass their own cgi directory and tag length.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

import info.zalmenex.android.tuboroid.agent.ThreadLoader;
import info.zalmenex.android.tuboroid.agent.ThreadLoaderAgent;
import info.zalmenex.android.tuboroid.agent.board.BoardLoaderAgent;
import info.zalmenex.android.tuboroid.agent.board.BoardLoaderTask;
import info.zalmenex.android.tuboroid.agent.board.PostSenderAgent;
import info.zalmenex.android.tuboroid.agent.board.PostSenderTask;

import java.util.List;

/**
 * A board on an ordinary server: http://server/tag/. The other host types differ only in how the
 * key is parsed, their type id and whether posting is allowed.
 */
public class DefaultBoard extends Board {
    
    DefaultBoard(long row_id, String name, BoardKey key) {
        super(row_id, name, "", key);
    }
    
    DefaultBoard(long stored_id, boolean favorite, boolean external, String name, BoardKey key) {
        super(stored_id, favorite, external, name, key);
    }
    
    DefaultBoard(Board original) {
        super(original);
    }
    
    /**
     * Board URLs give server and tag; thread URLs (/cgiDir/read.cgi/tag/number/) give the number
     * too. A tag is tagSegments path segments long. Returns null when the path has too few.
     */
    static BoardKey parseKey(Uri uri, String cgiDir, int tagSegments) {
        List<String> path = uri.getPathSegments();
        int start = 0;
        int number = 0;
        // Only a path starting with cgiDir then "read.cgi" is a thread URL, with its tag starting
        // at segment 2. "/test/read.cgi/news/1234567890/" has segments [test, read.cgi, news,
        // 1234567890], giving tag "news" and number 1234567890.
        if (path.size() > 1 && path.get(0).equals(cgiDir) && path.get(1).equals("read.cgi")) {
            start = 2;
            if (path.size() > start + tagSegments) {
                try {
                    // A segment that is not an int, such as letters or a value over 2147483647,
                    // leaves number at 0.
                    number = Integer.parseInt(path.get(start + tagSegments));
                } catch (NumberFormatException e) {
                    number = 0;
                }
            }
        }
        // "/test/read.cgi/" has 2 segments, fewer than 2 + 1, so it gives null, as does an empty
        // path for a board URL.
        if (path.size() < start + tagSegments) {
            return null;
        }
        // Tags of several segments are joined with "/": with tagSegments 2, [cat, 123] gives
        // "cat/123".
        String tag = android.text.TextUtils.join("/", path.subList(start, start + tagSegments));
        String host = uri.getHost() == null ? "" : uri.getHost();
        // getPort is -1 when the URL names no port, so only an explicit port is kept, as in
        // "host:8080".
        if (uri.getPort() > 0) {
            host += ":" + uri.getPort();
        }
        return new BoardKey(host, tag, number, 0);
    }
    
    public static BoardKey getBoardKey(Uri uri) {
        return parseKey(uri, "test", 1);
    }
    
    @Override
    public String getBaseUrl() {
        return "http://" + key.server + "/" + key.tag + "/";
    }
    
    @Override
    public String getTitle() {
        // An empty title falls back to the name.
        return title.length() > 0 ? title : name;
    }
    
    @Override
    public String getIndexUrl() {
        return getBaseUrl() + "subject.txt";
    }
    
    @Override
    public ThreadLoader createThreadLoader(ThreadLoaderAgent loader) {
        return new ThreadLoader(loader, this);
    }
    
    @Override
    public PostSenderTask createPostSender(PostSenderAgent sender) {
        return new PostSenderTask(sender, this);
    }
    
    @Override
    public BoardLoaderTask createBoardLoader(BoardLoaderAgent loader) {
        return new BoardLoaderTask(loader, this);
    }
    
    @Override
    public boolean isReadOnly() {
        return false;
    }
    
    @Override
    public int getTypeId() {
        return 0;
    }
    
    @Override
    public Board copy() {
        return new DefaultBoard(this);
    }
}
