/*
 * Board list screen. onCreate builds an expandable list and asks the database agent for the stored
 * boards; when that list is empty, a ReloadTask has it fetched from the board menu URL instead.
 * Both paths report to the one BoardListLoadCallback, and onReloaded and finishReload are the
 * hooks for the end of a load. The reloading flag lets only one fetch run at a time, and the menu
 * listeners reach the static refresh and reload helpers with this activity.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;

import info.zalmenex.android.lib.activity.base.BaseActivity;
import info.zalmenex.android.lib.activity.base.ReloadCallback;
import info.zalmenex.android.lib.task.ReloadTask;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.data.Board;

/**
 * The launcher: the boards grouped by category, read from the database, or fetched from the
 * board menu URL when none is stored.
 */
public final class BoardListActivity extends BaseActivity implements ExpandableListView.OnChildClickListener
{
    public static final String PREF_KEY_BOARD_MENU_URL = "pref_board_menu_url";

    public static final String PREF_KEY_FONT_SIZE = "pref_font_size";

    BoardListAdapter listAdapter;

    ProgressDialog reloadProgress;

    private ExpandableListView listView;

    private BoardListLoadCallback loadCallback;

    /**
     * Set by reloadBoardList and cleared only by finishReload; while it is set, further reload
     * requests are ignored.
     */
    private boolean reloading;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        listView = new ExpandableListView(this);
        listAdapter = new BoardListAdapter(this, getFontSize());
        listView.setAdapter(listAdapter);
        listView.setOnChildClickListener(this);
        setContentView(listView);
        reloadProgress = new ProgressDialog(this);
        reloadProgress.setMessage(getString(R.string.dialog_reloading));
        loadCallback = new BoardListLoadCallback(this);
        // true, so an empty database list makes the first start fetch the boards.
        refresh(this, true);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // boards opened from links meanwhile are stored: show them
        post(new BoardListDelayedRefreshRunnable(loadCallback));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Read again each time the screen comes back, so a font size changed in settings shows at
        // once.
        listAdapter.setFontSize(getFontSize());
    }

    private float getFontSize()
    {
        // The setting is stored as a string, and text that is not a number makes parseFloat throw
        // NumberFormatException.
        return Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_KEY_FONT_SIZE,
            getString(R.string.default_font_size)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        addMenu(menu, R.string.menu_reload, new BoardListReloadMenuListener(this));
        addMenu(menu, R.string.menu_refresh, new BoardListRefreshMenuListener(this));
        // With no listener, tapping this item starts its intent, opening the favorites.
        addMenu(menu, R.string.menu_favorites, null).setIntent(new Intent(this, FavoriteListActivity.class));
        addMenu(menu, R.string.menu_settings, new BoardListSettingsMenuListener(this));
        addMenu(menu, R.string.menu_help, new BoardListHelpMenuListener(this));
        addMenu(menu, R.string.menu_about, new BoardListAboutMenuListener(this));
        return true;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // Every child must be a Board, or the cast throws ClassCastException.
        Board board = (Board) listAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(this, ThreadListActivity.class);
        // The board's base URL is passed to the thread list as the intent's data URI.
        intent.setData(Uri.parse(board.getBaseUrl()));
        startActivity(intent);
        return true;
    }

    /** Reads the list from the database; with reloadIfEmpty, an empty one is fetched instead. */
    static void refresh(BoardListActivity activity, boolean reloadIfEmpty)
    {
        // With reloadIfEmpty false no trigger is passed, so an empty stored list just shows as
        // empty.
        activity.getAgentManager().getDatabaseAgent().loadBoardList(activity.loadCallback,
            reloadIfEmpty ? new BoardListReloadTrigger(new ReloadTask(activity)) : null);
    }

    static void refreshBoardList(BoardListActivity activity)
    {
        refresh(activity, false);
    }

    /** Fetches the list from the board menu URL setting, showing the progress dialog if asked. */
    static void reloadBoardList(BoardListActivity activity, boolean showProgress)
    {
        // Drops a second fetch while one is running, e.g. a reload tap during the first-start
        // fetch.
        if (activity.reloading)
            return;
        activity.reloading = true;
        if (showProgress)
            activity.reloadProgress.show();
        // Falls back to the bundled default URL when the setting has no value.
        String url = PreferenceManager.getDefaultSharedPreferences(activity).getString(PREF_KEY_BOARD_MENU_URL,
            activity.getString(R.string.default_board_menu_url));
        activity.getAgentManager().getBoardLoaderAgent().fetchBoardList(url, activity.loadCallback);
    }

    /** The new list is shown: open its categories, then run the callback. */
    void onReloaded(ReloadCallback callback)
    {
        // Every group is expanded after each load, so categories collapsed before the reload open
        // again.
        for (int i = 0; i < listAdapter.getGroupCount(); i++)
            listView.expandGroup(i);
        if (callback != null)
            callback.onReloaded();
    }

    void finishReload()
    {
        // Must run after every fetch, whether it worked or failed, or all later reload requests
        // are ignored.
        reloading = false;
    }
}
