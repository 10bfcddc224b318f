package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.view.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import response.ApiResponse;

/** The end of an e-mail and password sign-in: accepted, refused, or no answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginHandlerTest {
    private FragmentActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        prefs = activity.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, FragmentActivity.MODE_PRIVATE);
    }

    private static ApiResponse response(int status, String body) {
        ApiResponse r = new ApiResponse(status);
        r.body = body;
        return r;
    }

    @Test
    public void anAcceptedSignInStoresTheUserAndOpensTheMainScreen() {
        String body = "{\"auth_data\":{\"uuid\":\"u-7\",\"user_auth_token\":\"tok\"}}";
        LoginHandler.handleResult(response(200, body), null, activity);
        assertEquals("u-7", prefs.getString(BaseActivity.SIGN_IN_KEYS[0], null));
        assertEquals("tok", prefs.getString(BaseActivity.SIGN_IN_KEYS[1], null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velbevik.view.BaseMainActivity", next.getComponent().getClassName());
    }

    @Test
    public void aRefusedSignInShowsTheServersMessageAndStoresNothing() {
        LoginHandler.handleResult(response(401, "{\"result\":{\"message\":\"Wrong password\"}}"), null, activity);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString(BaseActivity.SIGN_IN_KEYS[0], null));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noAnswerSaysThatThereIsNoConnection() {
        LoginHandler.handleResult(null, null, activity);
        assertEquals(activity.getString(com.tripmasters.guides.R.string.You_are_not_connected_to_the_Internet),
                ShadowToast.getTextOfLatestToast());
    }
}
