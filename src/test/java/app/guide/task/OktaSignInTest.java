package app.guide.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.download.ServerUrls;

import com.tripmasters.guides.R;
import com.velbevik.view.GuideContainerSplashScreenActivity;
import com.velbevik.view.component.EditTextFrameLayout;

import com.velbevik.view.travel.TripStartTest;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.StubServers;

/** The Okta form's button (ActionHandler kind 23) asks the server for the e-mail's login mode. */
@RunWith(RobolectricTestRunner.class)
public class OktaSignInTest {
    @Rule
    public StubServers servers = new StubServers("{\"travelers\":[{\"id\":7,\"email\":\"ann@example.org\",\"password\":\"secret-pass\"},"
            + "{\"id\":8,\"email\":\"bo@example.org\",\"login_mode\":\"okta\",\"okta_token\":\"idp-1\"}]}");

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GuideContainerSplashScreenActivity launch(BaseLoginFragment form) {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        TripStartTest.online(activity);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.splashContainer, form).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void oktaModeWaitsAndPasswordModeOrUnknownEmailAsksThePassword() throws Exception {
        GuideLoginOktaFragment form = new GuideLoginOktaFragment();
        launch(form);
        View password = (View) form.loginViews.secondaryView;

        ((EditTextFrameLayout) form.loginViews.emailInput).setText("bo@example.org");
        form.loginButton.performClick();
        await(() -> !form.loginButton.autoEndLoading);
        assertTrue(form.loginButton.loading);
        assertEquals(View.GONE, password.getVisibility());

        for (String email : new String[] {"ann@example.org", "nobody@example.org"}) { // password mode; no such account
            form.loginButton.reset();
            form.loginButton.setAutoEndLoading(true);
            password.setVisibility(View.GONE);
            form.loginViews.showPassword = false;
            ((EditTextFrameLayout) form.loginViews.emailInput).setText(email);
            form.loginButton.performClick();
            await(() -> password.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, password.getVisibility());
            assertEquals(View.VISIBLE, ((View) form.loginViews.forgotPasswordView).getVisibility());
        }
    }

    @Test
    public void tokenOrPasswordSignsInKeepsTheSessionAndOpensTheMainScreen() throws Exception {
        GuideLoginOktaFragment form = new GuideLoginOktaFragment();
        GuideContainerSplashScreenActivity activity = launch(form);
        form.loginButton.setTag(R.string.com_okta_key_token, "idp-1");
        form.loginButton.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(com.velbevik.view.BaseMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8, util.LocaleHelper.getUserId(activity));
        assertTrue(!util.LocaleHelper.getAuthenticationToken(activity).isEmpty());

        while (shadowOf(activity).getNextStartedActivity() != null) { // each screen's starts are one list
            shadowOf(Looper.getMainLooper()).idle();
        }
        GuideLoginOktaFragment passwordForm = new GuideLoginOktaFragment();
        GuideContainerSplashScreenActivity second = launch(passwordForm);
        ((EditTextFrameLayout) passwordForm.loginViews.emailInput).setText("ann@example.org");
        ((EditTextFrameLayout) passwordForm.loginViews.secondaryView).setText("secret-pass");
        passwordForm.loginButton.performClick();
        await(() -> util.LocaleHelper.getUserId(second) == 7 && shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(com.velbevik.view.BaseMainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, util.LocaleHelper.getUserId(second));
    }
}
