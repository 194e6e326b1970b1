/*
 * Pairs a task queue with a blocking HTTP helper. send queues Runnables on one executor. request,
 * called from such a task, does a single GET or form POST and returns the status with the body
 * decoded as Shift_JIS.
 */
package info.zalmenex.android.lib.agent.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HTTP tasks one at a time on its own thread. Text goes both ways in Shift_JIS, as the board
 * servers send it.
 */
public class HttpSingleTaskAgent
{
    public static final String CHARSET = "Shift_JIS";

    private final ExecutorService executor;

    /** A null executor means a thread of this agent's own. */
    public HttpSingleTaskAgent(ExecutorService executor)
    {
        // newSingleThreadExecutor runs tasks one by one in the order they were sent; an executor
        // passed in runs them by its own rules.
        this.executor = executor != null ? executor : Executors.newSingleThreadExecutor();
    }

    public final void send(Runnable task)
    {
        executor.execute(task);
    }

    /** Status and text of an answer; redirects are not followed. */
    public static final class Response
    {
        public final int status;

        public final String body;

        Response(int status, String body)
        {
            this.status = status;
            this.body = body;
        }
    }

    /** GETs the URL, or POSTs the form when it is not null. */
    public static Response request(String url, Map<String, String> form) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A redirect comes back as its own 3xx status and body, not as the page it points to.
        connection.setInstanceFollowRedirects(false);
        // Connecting may take at most 10 s and each read at most 20 s; past that a
        // SocketTimeoutException, an IOException, is thrown.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try
        {
            if (form != null)
            {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> field : form.entrySet())
                {
                    if (body.length() > 0)
                        body.append('&');
                    // Only values are URL-encoded, in Shift_JIS, and keys go as given; e.g. a
                    // field a with value "x y" becomes a=x+y.
                    body.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), CHARSET));
                }
                // With doOutput set, HttpURLConnection sends the request as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes(CHARSET));
                out.close();
            }
            int status = connection.getResponseCode();
            // For a status of 400 or more, getInputStream throws, so the error body is read
            // instead. getErrorStream may return null, which leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null)
            {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; with a non-empty buffer a blocking
                // stream does not return 0.
                for (int n; (n = in.read(buffer)) > 0;)
                    bytes.write(buffer, 0, n);
                in.close();
            }
            return new Response(status, bytes.toString(CHARSET));
        }
        finally
        {
            // Runs whether the request succeeded or threw, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
