package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;
import app.guide.task.GuideLoginMtripFragment;
import app.screen.ActionHandlerTest;

import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.BaseMainActivity;
import com.velbevik.view.GuideContainerSplashScreenActivity;
import com.velbevik.view.component.EditTextFrameLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;


/** Sign-in with e-mail and password from the launcher's form, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public StubServers servers = new StubServers(
            "{\"travelers\":[{\"id\":7,\"email\":\"ann@example.org\",\"password\":\"secret-pass\"}]}");

    /** The device's network, with or without the Internet. */
    private static void online(FragmentActivity activity, boolean internet) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private GuideLoginMtripFragment form(FragmentActivity activity) {
        online(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        return (GuideLoginMtripFragment) activity.getSupportFragmentManager().findFragmentById(R.id.splashContainer);
    }

    private static void submit(GuideLoginMtripFragment form, String email, String password) throws InterruptedException {
        ((EditTextFrameLayout) form.loginViews.emailInput).setText(email);
        ((EditTextFrameLayout) form.loginViews.secondaryView).setText(password);
        form.loginButton.performClick();
        for (int i = 0; i < 100 && form.loginButton.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightPasswordSignsInAndOpensTheMainScreen() throws Exception {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        submit(form(activity), "ann@example.org", "secret-pass");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseMainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(activity.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE)
                .getString(BaseActivity.SIGN_IN_KEYS[0], null));
    }

    @Test
    public void emptyEmailRefusedPasswordAndNoConnectionEachSayWhy() throws Exception {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        GuideLoginMtripFragment form = form(activity);
        EditTextFrameLayout email = (EditTextFrameLayout) form.loginViews.emailInput;

        submit(form, "", "secret-pass");
        assertEquals(activity.getString(R.string.Please_enter_a_valid_email), String.valueOf(email.editText.getError()));

        submit(form, "ann@example.org", "wrong");
        assertEquals("The e-mail or the password is wrong", String.valueOf(email.editText.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        email.setError(null);
        int fragments = form.getChildFragmentManager().getFragments().size();
        online(activity, false);
        submit(form, "ann@example.org", "secret-pass");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(fragments + 1, form.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void forgotPasswordLinkOpensTheFormThatChecksAndSendsTheEmail() throws Exception {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        form(activity);
        activity.findViewById(R.id.forgotPasswordTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View send = activity.findViewById(R.id.waitingForgotPasswordBtn);
        send.performClick();
        assertEquals(activity.getString(R.string.Please_enter_a_valid_email_address_associated_with_your_account_so_that_we_can_send_you_your_account_information),
                ActionHandlerTest.dialogText(screen));
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            screen.getChildFragmentManager().beginTransaction().remove(f).commitNow();
        }
        EditText email = activity.findViewById(R.id.forgotEmailET);
        email.setText("ann@example.org");
        send.performClick();
        ActionHandlerTest.await(() -> ActionHandlerTest.dialogText(screen) != null);
        assertEquals(activity.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, "ann@example.org"),
                ActionHandlerTest.dialogText(screen));
        assertTrue(email.isEnabled());
    }
}
