/*
 * Favorites screen. Each onResume asks the database agent for the stored threads in the sort order
 * set for the thread list. onQuery turns the cursor into a list and passes it on through
 * FavoriteListRunnable, whose UI step hands it to the adapter. Tapping a row opens that thread by
 * its URL.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.ListView;

import info.zalmenex.android.lib.activity.base.BaseActivity;
import info.zalmenex.android.lib.agent.db.SQLiteQueryCallback;
import info.zalmenex.android.tuboroid.adapter.ThreadListAdapter;
import info.zalmenex.android.tuboroid.agent.db.DatabaseAgent;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.List;

/**
 * The threads read before, newest first, or those posted to first when the thread sort order
 * says so.
 */
public final class FavoriteListActivity extends BaseActivity implements SQLiteQueryCallback
{
    ThreadListAdapter adapter;

    /**
     * Volatile because onQuery writes it and the runnable that fills the adapter reads it.
     */
    volatile List<ThreadItem> threads;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        adapter = new ThreadListAdapter(this);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(openThreadListener(this));
        setContentView(listView);
    }

    /** Opens the tapped thread of a list of threads. */
    static AdapterView.OnItemClickListener openThreadListener(final Activity activity)
    {
        // Works with any list whose items are ThreadItem; any other item type makes the cast throw
        // ClassCastException.
        return (parent, view, position, id) -> {
            Intent intent = new Intent(activity, ThreadEntryListActivity.class);
            intent.setData(Uri.parse(((ThreadItem) parent.getItemAtPosition(position)).getThreadUrl()));
            activity.startActivity(intent);
        };
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Any stored order other than 1 is sent as 0.
        int order = PreferenceManager.getDefaultSharedPreferences(this).getInt(
            ThreadListActivity.PREF_KEY_THREAD_SORT_ORDER, 0);
        // Queried on every resume, so threads read on other screens appear on coming back.
        getAgentManager().getDatabaseAgent().queryThreads(order == 1 ? 1 : 0, this);
    }

    public void onQuery(Cursor cursor)
    {
        // Copied out here because the cursor is closed once onQuery returns.
        threads = DatabaseAgent.toList(cursor);
        new FavoriteListRunnable(this).run();
    }

    /**
     * An aborted query leaves the list as it was.
     */
    public void onAborted()
    {
    }
}
