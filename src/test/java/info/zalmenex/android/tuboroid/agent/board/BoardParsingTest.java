/*
 * Checks the static parsers of the board layer. It covers how subject.txt lines become
 * ThreadItems, how menu HTML becomes categories with boards, which fields a post form gets, and
 * how an answer page is classified.
 */
package info.zalmenex.android.tuboroid.agent.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.Uri;

import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.PostEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BoardParsingTest {
    @Test
    public void subjectLines() {
        Board board = Board.create(0, "b", "", Board.fromUri(Uri.parse("http://h/b/")));
        // The broken line is skipped, and entities in titles are decoded. Only the last
        // parenthesised number is taken as the count, so earlier parentheses stay in the title.
        List<ThreadItem> list = BoardLoaderTask.parseSubject(board,
                "1700000000.dat<>A &amp; B (12)\nbroken line\n1700000001.dat<>Title (with) parens (3)\n");
        assertEquals(2, list.size());
        assertEquals("A & B", list.get(0).title);
        assertEquals(12, list.get(0).onlineCount);
        assertEquals("Title (with) parens", list.get(1).title);
        // Rank counts valid lines only, so the third input line gets rank 2.
        assertEquals(2, list.get(1).rank);
        assertEquals(1700000001, list.get(1).number);
    }

    @Test
    public void menuCategoriesAndBoards() {
        ArrayList<String> groups = new ArrayList<>();
        ArrayList<ArrayList<Board>> children = new ArrayList<>();
        // Links before any bold category go to the group "". A category with no boards is dropped,
        // and index.html and mailto links are not taken as boards.
        BoardLoaderAgent.parseMenu("<A HREF=http://h/top/>Top</A><B>Empty</B><B>News</B>"
                + "<a href=\"http://h/news/\">News board</a><A HREF=http://h/news/index.html>Not a board</A>"
                + "<A HREF=mailto:x@h>Mail</A>", groups, children);
        assertEquals(Arrays.asList("", "News"), groups);
        assertEquals("Top", children.get(0).get(0).name);
        assertEquals(1, children.get(1).size());
        assertEquals("news", children.get(1).get(0).key.tag);
    }

    @Test
    public void postFormsAndAnswerPages() {
        Board board = Board.create(0, "b", "", Board.fromUri(Uri.parse("http://h/b/")));
        PostSenderTask task = board.createPostSender(null);
        ThreadItem thread = new ThreadItem(board.key, 1700000000, "t");
        // Replies get the fields in this exact order. With the last argument true, the mail field
        // is sent as "sage" even though "m" was passed.
        Map<String, String> reply = task.toForm(thread, new PostEntryData("n", "m", "body", ""), "n", "m", true);
        assertEquals(Arrays.asList("bbs", "key", "time", "FROM", "mail", "MESSAGE", "submit"), new ArrayList<>(reply.keySet()));
        assertEquals("1700000000", reply.get("key"));
        assertEquals("sage", reply.get("mail"));
        // A null thread builds a new-thread form, which carries a subject and no key.
        Map<String, String> created = task.toForm(null, new PostEntryData("", "", "body", "subj"), "", "", false);
        assertEquals("subj", created.get("subject"));
        assertFalse(created.containsKey("key"));
        assertEquals(PostSenderTask.POSTED, PostSenderTask.classify(200, "<title>書きこみました。</title>"));
        assertEquals(PostSenderTask.CONFIRM, PostSenderTask.classify(200, "<title>■ 書き込み確認 ■</title>"));
        assertEquals(PostSenderTask.ERROR, PostSenderTask.classify(200, "<title>ＥＲＲＯＲ！</title>"));
        // A non-200 status is an error even when the body reads as a success.
        assertEquals(PostSenderTask.ERROR, PostSenderTask.classify(500, "書きこみました"));
    }
}
