package dialogs;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    public static final class Screen extends Fragment implements DialogResultListener {
        int dialogId = -1;
        int button;

        @Override
        public void onDialogResult(int dialogId, int button) {
            this.dialogId = dialogId;
            this.button = button;
        }
    }

    @Test
    public void theOfflineDialogTellsTheScreenWhichButtonClosedIt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();

        DialogHelper.show(54, 54, screen.getChildFragmentManager());
        screen.getChildFragmentManager().executePendingTransactions();
        DialogHelper.MessageDialog dialog = (DialogHelper.MessageDialog) screen.getChildFragmentManager().findFragmentByTag("dialog54");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(54, screen.dialogId);
        assertEquals(DialogInterface.BUTTON_POSITIVE, screen.button);
    }
}
