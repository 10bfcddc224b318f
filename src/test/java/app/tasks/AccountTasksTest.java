package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import dialogs.MessageDialog;

import com.velbevik.view.travel.TripStartTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.StubServers;

/** The account tasks (ActivityBackgroundTask): sign-up by e-mail, the password reset, the shared text. */
@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {
    @Rule
    public StubServers servers = new StubServers("{\"travelers\":[{\"id\":7,\"email\":\"ann@mail.example\",\"password\":\"secret123\"}]}");

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Runs the task as the app's pool does and gives the message that it shows. */
    private String message(String argument, int kind) throws Exception {
        new Thread(new ActivityBackgroundTask(activity, argument, kind)).start();
        Fragment dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = activity.getSupportFragmentManager().findFragmentByTag("message");
        }
        String text = dialog.requireArguments().getString(MessageDialog.KEY_TEXT);
        activity.getSupportFragmentManager().beginTransaction().remove(dialog).commitNow();
        return text;
    }

    @Test
    public void signUpAndPasswordResetTellWhatHappened() throws Exception {
        assertEquals(activity.getString(R.string.We_have_sent_you_an_email_to_confirm_your_email_address_and_validate_your_new_account),
                message("new@mail.example", 0));
        assertEquals(activity.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, "ann@mail.example"),
                message("ann@mail.example", 6));
        assertEquals(activity.getString(R.string.The_email_address_STRING_does_not_match_any_account___Please_enter_the_email_associated_to_your_account, "bob@mail.example"),
                message("bob@mail.example", 6));
    }

    @Test
    public void sharedTextOpensTheChooser() throws Exception {
        com.velbevik.view.travel.TripActivityTest.installSchema(activity.getApplication()); // the first-run database, as the launcher installs it
        new Thread(new ActivityBackgroundTask(activity, "Rome, day 2", 4)).start();
        Intent chooser = TripStartTest.nextStarted(activity);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.Check_out_where_I_went_during_my_trip), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(String.valueOf(share.getCharSequenceExtra(Intent.EXTRA_TEXT)).contains("Rome, day 2"));
    }
}
