package info.zalmenex.android.tuboroid;

import static info.zalmenex.android.tuboroid.StandIn.waitFor;

import android.view.View;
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
 * default (the stand-in on localhost:8080) and prints what it lists. mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        BoardListActivity activity = Robolectric.buildActivity(BoardListActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ExpandableListAdapter list = ((ExpandableListView) content.getChildAt(0)).getExpandableListAdapter();
        waitFor(() -> list.getGroupCount() > 0);
        System.out.println("== " + activity.getTitle());
        for (int i = 0; i < list.getGroupCount(); i++) {
            System.out.println(text(list.getGroupView(i, true, null, null)));
            for (int j = 0; j < list.getChildrenCount(i); j++) {
                System.out.println("    " + text(list.getChildView(i, j, false, null, null)));
            }
        }
    }

    private static CharSequence text(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText();
    }
}
