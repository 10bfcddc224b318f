package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    public static class Screen extends FragmentActivity implements ConfirmDialogListener {
        String heard;

        @Override
        public void onPositiveBtnClick(int requestCode, String message, Object payload) {
            heard = "positive " + requestCode + " " + message;
        }

        @Override
        public void onNegativeBtnClick(int requestCode, String message, Object payload) {
            heard = "negative " + requestCode + " " + message;
        }
    }

    private static AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theButtonPressedGoesBackToTheScreenWithTheRequestCodeAndData() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        MessageDialog.showTwoButtons(57900, "Cancel", "OK", "Abort the download?", "guide-7", false,
                screen.getSupportFragmentManager());
        AlertDialog dialog = shown();
        // Two buttons that must be answered: the dialog can't be cancelled.
        assertFalse(((MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("loading")).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("negative 57900 guide-7", screen.heard);

        MessageDialog.showMessage(56200, "OK", "Saved", screen.getSupportFragmentManager());
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("positive 56200 null", screen.heard);
    }
}
