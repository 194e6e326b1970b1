/*
 * Runs a similar-thread search on one board. The board comes from the intent's URI, the search
 * words and thread id from extras, and results arrive through SimilarThreadListLoaderCallback.
 * Each search gets its own CancelToken, and starting another search or destroying the screen
 * cancels the old one. updateThreadList, showStatus and showLoadError update the list, the status
 * line and the progress dialog as a search goes.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import info.zalmenex.android.lib.activity.base.BaseActivity;
import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.adapter.SimilarThreadListAdapter;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardKey;

import java.util.ArrayList;

/** Threads of the board whose titles share words with the search key. */
public final class SimilarThreadListActivity extends BaseActivity
{
    SimilarThreadListAdapter adapter;

    /** Cancelling the progress dialog closes the screen; set for the first search only. */
    boolean finishOnCancel;

    TextView status;

    private Board board;

    private ProgressDialog progress;

    private CancelToken token = new CancelToken();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        BoardKey key = uri == null ? null : Board.fromUri(uri);
        // A URI that gives no board key, or a key with an empty server, closes the screen before
        // any view is built.
        if (key == null || key.server.length() == 0)
        {
            ToastUtil.show(this, R.string.toast_invalid_url);
            finish();
            return;
        }
        // The board need not be stored: it is made here from the key alone, with id 0 and an empty
        // name.
        board = Board.create(0, key.tag, "", key);
        setTitle(getIntent().getStringExtra("KEY_SEARCH_KEY_NAME"));
        adapter = new SimilarThreadListAdapter(this);
        Button reloadButton = new Button(this);
        reloadButton.setText(R.string.menu_reload);
        reloadButton.setOnClickListener(new SimilarThreadListReloadListener(this));
        status = new TextView(this);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(FavoriteListActivity.openThreadListener(this));
        setContentViews(reloadButton, status, listView);
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.dialog_searching));
        progress.setOnCancelListener(new SimilarThreadListCancelListener(this));
        reload(false);
    }

    @Override
    protected void onDestroy()
    {
        // Marks the running search canceled, so its late results are dropped.
        token.canceled = true;
        super.onDestroy();
    }

    /** Searches again; results of an earlier search still coming are dropped. */
    void reload(boolean force)
    {
        // The old token is canceled before it is replaced, so the earlier callback drops its
        // results while the new search gets a fresh token.
        token.canceled = true;
        token = new CancelToken();
        // reload(false) from onCreate sets this, so cancelling the first search closes the screen,
        // while cancelling a forced reload only stops it.
        finishOnCancel = !force;
        progress.show();
        // A missing thread id extra is sent as 0.
        getAgentManager().getBoardLoaderAgent().searchSimilar(board, getIntent().getStringExtra("KEY_SEARCH_KEY_NAME"),
            getIntent().getLongExtra("KEY_SEARCH_THREAD_ID", 0), new SimilarThreadListLoaderCallback(this, token));
    }

    void updateThreadList()
    {
        // Empties the list before new results arrive.
        adapter.setDataList(new ArrayList<Object>(), null);
        status.setText(R.string.dialog_searching);
    }

    void showStatus()
    {
        progress.dismiss();
        // For example, 3 results fill 3 into text_similar_threads, and 0 results show
        // text_no_similar_threads instead.
        status.setText(adapter.getCount() == 0 ? getString(R.string.text_no_similar_threads)
            : getString(R.string.text_similar_threads, adapter.getCount()));
    }

    /** From the search thread: the board could not be read. */
    void showLoadError()
    {
        // Moved to the UI thread because the dialog and views may only be changed there.
        runOnUiThread(() -> {
            progress.dismiss();
            status.setText(R.string.toast_reload_thread_list_failed);
            ToastUtil.show(this, R.string.toast_reload_thread_list_failed);
        });
    }
}
