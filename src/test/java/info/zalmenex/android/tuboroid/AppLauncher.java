/*
 * Builds BoardListActivity through its full setup and idles the main looper until the board list
 * has groups. It then prints each category and, indented by four spaces, the boards under it.
 */
package info.zalmenex.android.tuboroid;

import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.activity.BoardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the launcher screen under Robolectric against the board menu URL setting's
 * default (the stand-in on localhost:8080) and prints what it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        ViewGroup content = Robolectric.buildActivity(BoardListActivity.class).setup().get()
                .findViewById(android.R.id.content);
        ExpandableListAdapter list = ((ExpandableListView) content.getChildAt(0)).getExpandableListAdapter();
        // Fails after ten seconds if no group ever appears.
        StandIn.waitFor(() -> list.getGroupCount() > 0);
        for (int i = 0; i < list.getGroupCount(); i++) {
            // j starts at -1 so each group's own header row prints before its children. The
            // printed text is always the first child of the row view.
            for (int j = -1; j < list.getChildrenCount(i); j++) {
                ViewGroup row = (ViewGroup) (j < 0 ? list.getGroupView(i, true, null, null)
                        : list.getChildView(i, j, false, null, null));
                System.out.println((j < 0 ? "" : "    ") + ((TextView) row.getChildAt(0)).getText());
            }
        }
    }
}
