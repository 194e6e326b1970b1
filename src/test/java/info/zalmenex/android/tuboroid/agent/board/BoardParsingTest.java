package info.zalmenex.android.tuboroid.agent.board;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardParsingTest {
    @Test
    public void subjectLines() {
        Board board = Board.create(0, "b", "", Board.fromUri(Uri.parse("http://h/b/")));
        List<ThreadItem> list = BoardLoaderTask.parseSubject(board,
                "1700000000.dat<>A &amp; B (12)\nbroken line\n1700000001.dat<>Title (with) parens (3)\n");
        assertEquals(2, list.size());
        assertEquals("A & B", list.get(0).title);
        assertEquals(12, list.get(0).onlineCount);
        assertEquals("Title (with) parens", list.get(1).title);
        assertEquals(2, list.get(1).rank);
        assertEquals(1700000001, list.get(1).number);
    }

    @Test
    public void menuCategoriesAndBoards() {
        ArrayList<String> groups = new ArrayList<>();
        ArrayList<ArrayList<Board>> children = new ArrayList<>();
        BoardLoaderAgent.parseMenu("<A HREF=http://h/top/>Top</A><B>Empty</B><B>News</B>"
                + "<a href=\"http://h/news/\">News board</a><A HREF=http://h/news/index.html>Not a board</A>"
                + "<A HREF=mailto:x@h>Mail</A>", groups, children);
        assertEquals(Arrays.asList("", "News"), groups);
        assertEquals("Top", children.get(0).get(0).name);
        assertEquals(1, children.get(1).size());
        assertEquals("news", children.get(1).get(0).key.tag);
    }
}
