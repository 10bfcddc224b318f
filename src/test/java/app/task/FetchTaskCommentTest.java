package app.task;

import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind 1: a transport's comment shows as text whose web addresses open through the listener. */
@RunWith(RobolectricTestRunner.class)
public class FetchTaskCommentTest {
    @Test
    public void linksOfTheCommentGoToTheListener() {
        String[] opened = new String[1];
        Spannable comment = FetchTask.commentText("Gate info at https://example.org/gate today", m -> opened[0] = m);
        assertEquals("Gate info at https://example.org/gate today", comment.toString());
        ClickableSpan[] spans = comment.getSpans(0, comment.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(null);
        assertEquals("https://example.org/gate", opened[0]);
    }
}
