/*
 * Single-task HTTP agent that passes null to its base constructor.
 */
package info.zalmenex.android.tuboroid.agent.http;

import info.zalmenex.android.lib.agent.http.HttpSingleTaskAgent;

public class HttpMaruTaskAgent extends HttpSingleTaskAgent {
    protected HttpMaruTaskAgent() {
        super(null);
    }
    
}
