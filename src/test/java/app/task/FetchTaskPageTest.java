package app.task;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Kind 12 makes the page of the "about your trip" text: plain text keeps its line breaks, HTML stays as it is. */
@RunWith(RobolectricTestRunner.class)
public class FetchTaskPageTest {
    @Test
    public void textBecomesPageForItsListener() {
        String[] page = new String[1];
        new FetchTask(RuntimeEnvironment.getApplication(), "Day 1 & 2\nBoat", text -> page[0] = text, 12).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body>Day 1 &amp; 2<br/>Boat</body></html>", page[0]);
        assertEquals(true, FetchTask.toPage("<p>Hi</p>").contains("<body><p>Hi</p></body>"));
    }
}
