package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import deeplink.BranchLinks;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's link data: a tapped link naming a page is kept as the pending link; other data is not a link. */
@RunWith(RobolectricTestRunner.class)
public class LinkHandlerTest {
    @Test
    public void tappedLinkIsKeptAsThePendingLink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject data = new JSONObject().put("+clicked_branch_link", true).put("$deeplink_path", "trip/42");
        assertTrue(BranchLinks.isValid(data));
        ((LinkEntryPoint) ui.ViewUtils.getEntryPoint(LinkEntryPoint.class, new android.app.Activity() {
            @Override
            public Context getApplicationContext() {
                return context;
            }
        })).handler.handle(data);
        assertEquals("trip/42", context.getSharedPreferences(LinkHandler.PREFS, Context.MODE_PRIVATE).getString(LinkHandler.PENDING, null));
    }

    @Test
    public void dataOfNoTappedLinkIsNoLink() throws Exception {
        assertFalse(BranchLinks.isValid(null));
        assertFalse(BranchLinks.isValid(new JSONObject().put("+clicked_branch_link", false).put("url", "x")));
        assertFalse(BranchLinks.isValid(new JSONObject().put("+clicked_branch_link", true)));
    }
}
