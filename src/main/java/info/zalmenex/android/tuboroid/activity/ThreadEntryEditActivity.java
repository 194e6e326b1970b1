/*
 * Post editor. onCreate checks the intent's URI; for a reply it then looks the thread up through
 * ThreadEntryEditLoaderCallback, while a new thread only shows the subject field. The send menu
 * goes through a confirmation to submitEntry and postEntry, which hand the post to the post sender
 * agent with an EntryPostCallback. updateThread, refreshThread, loadSubject and postFailed, whose
 * delay thread leads to displayEntry, are the entry points for the result. The done flag decides
 * whether onPause stores the body as a draft.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import info.zalmenex.android.lib.activity.base.BaseActivity;
import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.EntryPostCallback;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.PostEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;


/**
 * Writes a post to the thread whose URL the intent gives; text handed in as EXTRA_TEXT starts the
 * body.
 */
public class ThreadEntryEditActivity extends BaseActivity
{
    /**
     * In milliseconds, handed to ThreadEntryEditDelayThread before the error page is shown.
     */
    private static final long ERROR_DELAY = 500;

    /**
     * Null until the lookup sets it; while it is null, onPause saves no draft and postEntry sends
     * no reply.
     */
    ThreadItem thread;

    Board board;

    private ProgressDialog sending;

    /**
     * Volatile because postFailed writes it on the sending thread and displayEntry reads it later.
     */
    private volatile String postError;

    /** Set once the text is sent or deleted, so that it is not kept as a draft. */
    private boolean done;

    /** False for a reply; true where a new thread is written. */
    protected boolean isNewThread()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_edit);
        Uri uri = getIntent().getData();
        BoardKey key = uri == null ? null : Board.fromUri(uri);
        // A reply needs a positive thread number in the URI; a new thread needs only the board, so
        // its number is not checked.
        if (key == null || key.server.length() == 0 || (!isNewThread() && key.number <= 0))
        {
            ToastUtil.show(this, R.string.toast_invalid_url);
            finish();
            return;
        }
        board = Board.create(0, key.tag, "", key);
        sending = new ProgressDialog(this);
        sending.setMessage(getString(R.string.dialog_sending));
        sending.setOnCancelListener(new ThreadEntryEditFinishCancelListener(this));
        // Shown only for a new thread, but readEntry reads it in both cases.
        findViewById(R.id.entry_edit_subject).setVisibility(isNewThread() ? View.VISIBLE : View.GONE);
        if (isNewThread())
        {
            setTitle(R.string.menu_new_thread);
            // A new thread has no stored thread to look up, so setup ends here.
            return;
        }
        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // Shared text is put in at once and is also passed to the lookup callback.
        if (text != null)
            field(R.id.entry_edit_body).setText(text);
        getAgentManager().getDatabaseAgent().findThread(key, new ThreadEntryEditLoaderCallback(this, text));
    }

    /** Text left unsent is kept as the thread's draft. */
    @Override
    protected void onPause()
    {
        // Skipped once the text is sent or deleted, so the finished text is not written back as a
        // draft while the screen closes.
        if (thread != null && !done)
            getAgentManager().getDatabaseAgent().saveDraft(text(R.id.entry_edit_body), thread);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        addMenu(menu, R.string.menu_send, new ThreadEntryEditSendMenuListener(this));
        addMenu(menu, R.string.menu_clear, new ThreadEntryEditClearMenuListener(this));
        if (!isNewThread())
            addMenu(menu, R.string.menu_delete, item -> {
                // The entry and thread id are read when the menu item is tapped, not when OK is
                // pressed, and a thread not yet loaded gives id 0.
                new AlertDialog.Builder(this).setMessage(R.string.dialog_delete_draft)
                    .setPositiveButton(android.R.string.ok, new ThreadEntryEditConfirmClickListener(this, readEntry(),
                        thread == null ? 0 : thread.id)).setOnCancelListener(new ThreadEntryEditEmptyCancelListener())
                    .show();
                return true;
            });
        return true;
    }

    private EditText field(int id)
    {
        // The generic findViewById casts to EditText, so every id passed here must name an
        // EditText in entry_edit.
        return findViewById(id);
    }

    private String text(int id)
    {
        return field(id).getText().toString();
    }

    private PostEntryData readEntry()
    {
        return new PostEntryData(text(R.id.entry_edit_name), text(R.id.entry_edit_mail), text(R.id.entry_edit_body),
            text(R.id.entry_edit_subject));
    }

    void confirmSend()
    {
        new AlertDialog.Builder(this).setMessage(R.string.dialog_confirm_send)
            .setPositiveButton(android.R.string.ok, new ThreadEntryEditOkClickListener(this))
            .setOnCancelListener(new ThreadEntryEditEmptyCancelListener()).show();
    }

    void submitEntry()
    {
        PostEntryData entry = readEntry();
        // sage is true only when the mail is exactly "sage", so "Sage" or " sage" leave it false;
        // position starts at 0 because no confirmation has been answered yet.
        postEntry(entry, entry.name, entry.mail, "sage".equals(entry.mail), 0);
    }

    /** Sends the post; position counts the confirmations answered so far. */
    void postEntry(PostEntryData entry, String name, String mail, boolean sage, int position)
    {
        // For a reply whose thread has not loaded yet, nothing is sent and no message is shown.
        if (isNewThread() || thread != null)
        {
            // A false return shows the read-only toast and opens no sending dialog.
            if (getAgentManager().getPostSenderAgent().post(board, thread, entry, name, mail, sage, position,
                new EntryPostCallback(this)))
                sending.show();
            else
                ToastUtil.show(this, R.string.toast_read_only);
        }
    }

    /** From the sending thread: the server refused the post. Its page is shown after a short delay. */
    public void postFailed(PostEntryData entry, String message)
    {
        postError = message;
        // The body, name and mail in entry are put back later by displayEntry.
        new ThreadEntryEditDelayThread(this, ERROR_DELAY, entry).start();
    }

    /** Shows the error page and puts the text that was sent back in place. */
    void displayEntry(PostEntryData entry)
    {
        // Only the body, name and mail are restored; the subject field keeps whatever it holds.
        sending.dismiss();
        field(R.id.entry_edit_body).setText(entry.body);
        field(R.id.entry_edit_name).setText(entry.name);
        field(R.id.entry_edit_mail).setText(entry.mail);
        new AlertDialog.Builder(this).setTitle(R.string.dialog_post_failed).setMessage(postError)
            .setPositiveButton(android.R.string.ok, new NoOpClickListener()).show();
    }

    /** The reply is posted: the post time is stored and the draft cleared. */
    void updateThread()
    {
        // Set first, so the onPause brought by the finish in refreshThread does not store the sent
        // text as a draft.
        done = true;
        getAgentManager().getDatabaseAgent().saveRecentPost(thread);
        getAgentManager().getDatabaseAgent().saveDraft(null, thread);
        // The field is cleared too, so the sent text is not left in the editor.
        field(R.id.entry_edit_body).setText("");
    }

    /** Has the thread's screens load it again, and closes the editor. */
    void refreshThread()
    {
        sending.dismiss();
        // Screens registered through BaseActivity.registerUpdateReceiver match this only when the
        // thread URL's scheme is http.
        Intent intent = new Intent(TuboroidApplication.ACTION_UPDATED, Uri.parse(thread.getThreadUrl()));
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(intent.setPackage(getPackageName()));
        setResult(RESULT_OK);
        finish();
    }

    void deleteEntry(PostEntryData entry, long id)
    {
        // Marked done, so the onPause during finish does not save the text over the draft just
        // cleared.
        done = true;
        getAgentManager().getDatabaseAgent().saveDraft(null, thread);
        field(R.id.entry_edit_body).setText("");
        finish();
    }

    /** The new thread is made: opens it, found in the board's list by its subject. */
    void loadSubject(String subject)
    {
        // Set before the lookup, so leaving the screen while it runs stores no draft.
        done = true;
        // The lookup answers on another thread, so opening the result is moved to the UI thread.
        getAgentManager().getBoardLoaderAgent().findNewThread(board, subject,
            created -> runOnUiThread(() -> openNewThread(created)));
    }

    private void openNewThread(ThreadItem created)
    {
        sending.dismiss();
        // When no thread with that subject is found, the editor still closes with RESULT_OK but
        // opens nothing.
        if (created != null)
        {
            Intent intent = new Intent(this, ThreadEntryListActivity.class);
            startActivity(intent.setData(Uri.parse(created.getThreadUrl())));
        }
        setResult(RESULT_OK);
        finish();
    }
}
