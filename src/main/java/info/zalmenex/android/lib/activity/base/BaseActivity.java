/*
 * Base screen that records its lifecycle in two volatile flags, so work on other threads can check
 * whether the screen still exists, or is shown, before touching it. It also owns a main-looper
 * handler for posting work and one optional update receiver that it unregisters on destroy. It
 * adds small helpers for stacked layouts, menus and the shared AgentManager.
 */
package info.zalmenex.android.lib.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.AgentManager;

/** Tracks whether the screen is alive and in front, and posts work to the UI thread. */
public abstract class BaseActivity extends Activity
{
    /** True from onCreate until onDestroy. */
    public volatile boolean active;

    /** True between onResume and onPause. */
    public volatile boolean resumed;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BroadcastReceiver updateReceiver;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        active = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause()
    {
        // Cleared before the superclass call, so the flag already reads false while pausing is
        // under way.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        active = false;
        // Only set if registerUpdateReceiver ran, since unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (updateReceiver != null)
            unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    public final AgentManager getAgentManager()
    {
        return ((TuboroidApplication) getApplication()).getAgentManager();
    }

    public final void post(Runnable task)
    {
        handler.post(task);
    }

    /** Receives, until destroyed, what posts change (TuboroidApplication.ACTION_UPDATED). */
    protected final void registerUpdateReceiver(BroadcastReceiver receiver)
    {
        // Only the last receiver passed in is kept, and only that one is unregistered in
        // onDestroy, so call this once per screen.
        updateReceiver = receiver;
        IntentFilter filter = new IntentFilter(TuboroidApplication.ACTION_UPDATED);
        // With a data scheme set, only intents whose data is an http URI match; intents without
        // data, or with https data, are not delivered.
        filter.addDataScheme("http");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
    }

    /** Shows the views one under another. */
    protected final void setContentViews(View... views)
    {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (View view : views)
            layout.addView(view);
        setContentView(layout);
    }

    /** The item's id is its title's resource id. */
    protected static MenuItem addMenu(Menu menu, int title, MenuItem.OnMenuItemClickListener listener)
    {
        // Because the id equals the title resource, item ids stay unique only while each item has
        // a different title.
        return menu.add(Menu.NONE, title, Menu.NONE, title).setOnMenuItemClickListener(listener);
    }
}
