/*
 * Thread type recognised from URIs with a "test" segment followed by "read.cgi". Its number comes
 * from DefaultBoard's key parsing, and it is rejected by every thread filter.
 */
package info.zalmenex.android.tuboroid.data;

import android.database.Cursor;
import android.net.Uri;

import info.zalmenex.android.lib.text.TextUtils;
import info.zalmenex.android.tuboroid.ThreadFilter;

import java.util.List;

public final class TestReadThread extends ThreadBase {
    
    public TestReadThread(String server, BoardKey boardKey, long key, String subject) {
        super(server, boardKey, key, subject);
    }
    
    public TestReadThread(Cursor cursor) {
        super(cursor);
    }
    
    public static boolean isTestReadUri(Uri uri) {
        try {
            List<String> pathSegments = uri.getPathSegments();
            for (int i = 0; i < pathSegments.size(); i++) {
                // Requires the segment two places after "read.cgi" to parse as a positive long;
                // for example, /test/read.cgi/x/123 matches.
                if (pathSegments.get(i).equals("test") && pathSegments.get(i + 1).equals("read.cgi")) {
                    if (TextUtils.parseLong(pathSegments.get(i + 3)) > 0) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IndexOutOfBoundsException exc) {
            return false;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
    
    @Override
    public final int getThreadNumber(Uri uri) {
        BoardKey key = DefaultBoard.getBoardKey(uri);
        return key.number;
    }
    
    @Override
    public final boolean accepts(ThreadFilter filter) {
        // No thread filter ever accepts a thread of this type.
        return false;
    }
    
}
