/*
 * Holds the application's agents, each created on first request and reused after that, so every
 * caller shares one database agent, board loader, thread loader and post sender. The board and
 * thread loaders get this manager back so they can reach the database agent and the store. The
 * store itself is not held here: it is fetched from the application on every call.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.board.BoardLoaderAgent;
import info.zalmenex.android.tuboroid.agent.board.PostSenderAgent;
import info.zalmenex.android.tuboroid.agent.db.DatabaseAgent;

/** Gives the application's agents, each made on first use. */
public final class AgentManager {
    public final TuboroidApplication app;
    
    private DatabaseAgent databaseAgent;
    
    private BoardLoaderAgent boardLoaderAgent;
    
    private ThreadLoaderAgent threadLoaderAgent;
    
    private PostSenderAgent postSenderAgent;
    
    public AgentManager(TuboroidApplication app) {
        this.app = app;
    }
    
    /**
     * Synchronized on the manager, so two threads asking at once still get one instance; all four
     * getters share that one lock.
     */
    public synchronized DatabaseAgent getDatabaseAgent() {
        if (databaseAgent == null) {
            databaseAgent = new DatabaseAgent(app);
        }
        return databaseAgent;
    }
    
    public synchronized BoardLoaderAgent getBoardLoaderAgent() {
        if (boardLoaderAgent == null) {
            boardLoaderAgent = new BoardLoaderAgent(this);
        }
        return boardLoaderAgent;
    }
    
    public synchronized ThreadLoaderAgent getThreadLoaderAgent() {
        if (threadLoaderAgent == null) {
            threadLoaderAgent = new ThreadLoaderAgent(this);
        }
        return threadLoaderAgent;
    }
    
    public synchronized PostSenderAgent getPostSenderAgent() {
        if (postSenderAgent == null) {
            postSenderAgent = new PostSenderAgent();
        }
        return postSenderAgent;
    }
    
    public DataStore getStore() {
        return app.getDataStore();
    }
}
