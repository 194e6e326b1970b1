/*
 * Shows the help text resource in a scrolling text view, with 16 of padding on each side.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.R;

public final class HelpActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.help_text);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        text.setPadding(16, 16, 16, 16);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
