/*
 * Entry point for loading one thread. load builds a ThreadLoader from a board made out of the key
 * alone, tells the callback that loading began, and asks the database for the stored thread. It
 * then runs ThreadLoader.load through send with that thread. register only forwards marks to the
 * DataStore.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.tuboroid.agent.http.HttpMaruTaskAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardKey;

/** Loads threads' posts, and registers the marks that are applied to them. */
public final class ThreadLoaderAgent extends HttpMaruTaskAgent {
    public final AgentManager manager;
    
    public ThreadLoaderAgent(AgentManager manager) {
        this.manager = manager;
    }
    
    public void register(String key, int mark) {
        manager.getStore().register(key, mark);
    }
    
    /**
     * Loads the thread that the key names (its number set) from the cache or disk, then from the
     * server.
     */
    public void load(BoardKey key, final ThreadEntryListCallback callback, final CancelToken token) {
        final ThreadLoader loader = Board.create(0, "", "", key).createThreadLoader(this);
        callback.onBegin();
        manager.getDatabaseAgent().findThread(key, item -> send(() -> loader.load(item, callback, token)));
    }
}
