package app.guide.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;

import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.BaseMainActivity;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;

import dialogs.MessageDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StubServers;

/**
 * The Luxe form: sign-in (TaskCallback kind 6), the password reset (ActionHandler kind 22), register
 * (ClickAction kind 22) and the e-mail of the last sign-in filled in (TaggedDelegate kind 0).
 */
@RunWith(RobolectricTestRunner.class)
public class LuxeSignInTest {
    @Rule
    public StubServers servers = new StubServers(
            "{\"travelers\":[{\"id\":7,\"email\":\"ann@example.org\",\"password\":\"secret-pass\"}]}");

    private static void submit(LuxeLoginFragment form, WaitingButton button, String email, String password) throws InterruptedException {
        form.emailField.setText(email);
        form.passwordField.setText(password);
        form.emailField.setError(null);
        form.passwordField.setError(null);
        button.performClick();
        OktaSignInTest.await(() -> form.emailField.isEnabled() && button.isEnabled());
    }

    private static String awaitDialog(FragmentActivity activity, Fragment form) throws InterruptedException {
        OktaSignInTest.await(() -> dialogText(activity, form) != null);
        return dialogText(activity, form);
    }

    private static String dialogText(FragmentActivity activity, Fragment form) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialog) {
                return f.getArguments().getString(MessageDialog.KEY_TEXT, f.getArguments().getString("message"));
            }
        }
        for (Fragment f : form.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageDialog) {
                return f.getArguments().getString(MessageDialog.KEY_TEXT, f.getArguments().getString("message"));
            }
        }
        return null;
    }

    @Test
    public void checksInOrderThenRefusedThenSignedInToTheMainScreen() throws Exception {
        LuxeLoginFragment form = new LuxeLoginFragment();
        FragmentActivity activity = OktaSignInTest.launch(form);
        WaitingButton signIn = (WaitingButton) form.views.a;

        submit(form, signIn, "", "secret-pass");
        assertEquals(activity.getString(R.string.Please_enter_a_valid_email), String.valueOf(form.emailField.editText.getError()));
        submit(form, signIn, "ann@", "secret-pass");
        assertEquals(activity.getString(R.string.Please_enter_a_valid_email), String.valueOf(form.emailField.editText.getError()));
        submit(form, signIn, "ann@example.org", "");
        assertEquals(activity.getString(R.string.Please_fill_every_fields), String.valueOf(form.passwordField.editText.getError()));
        submit(form, signIn, "ann@example.org", "short");
        assertEquals(activity.getString(R.string.You_must_provide_a_valid_password_with_at_least_8_characters),
                String.valueOf(form.passwordField.editText.getError()));

        submit(form, signIn, "ann@example.org", "wrong-pass");
        assertEquals("The e-mail or the password is wrong", awaitDialog(activity, form));
        assertNull(shadowOf(activity).getNextStartedActivity());

        submit(form, signIn, "ann@example.org", "secret-pass");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseMainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(activity.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE)
                .getString("MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER2", null));
    }

    @Test
    public void forgotPasswordAsksTheServerToMailTheLink() throws Exception {
        LuxeLoginFragment form = new LuxeLoginFragment();
        FragmentActivity activity = OktaSignInTest.launch(form);
        submit(form, (WaitingButton) form.views.e, "ann@example.org", "");
        assertEquals(activity.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, "ann@example.org"),
                awaitDialog(activity, form));
    }

    @Test
    public void registerOpensTheServersSignUpPage() throws Exception {
        LuxeLoginFragment form = new LuxeLoginFragment();
        FragmentActivity activity = OktaSignInTest.launch(form);
        ((android.view.View) form.views.d).performClick();
        form.getChildFragmentManager().executePendingTransactions();
        Fragment page = form.getChildFragmentManager().findFragmentByTag(browser.HttpClient.TAG);
        assertEquals(ServerUrls.baseUrl + "/users/sign_up", page.requireArguments().getString("url"));
        assertEquals(activity.getString(R.string.Register), page.requireArguments().getString("title"));
    }

    @Test
    public void theEmailOfTheLastSignInIsFilledIn() throws Exception {
        com.velbevik.view.travel.TripActivityTest.forgetViewModelFactory();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("email", "ann@example.org").commit();
        LuxeLoginFragment form = new LuxeLoginFragment();
        OktaSignInTest.launch(form);
        OktaSignInTest.await(() -> form.getEmail().length() > 0);
        assertEquals("ann@example.org", form.getEmail());
        assertTrue(form.passwordField.getEditText().hasFocus());
    }
}
