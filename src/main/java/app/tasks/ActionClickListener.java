package app.tasks;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.login.EmailFormFragment;

/** The forgotten-password screen: its e-mail form, and the messages that its tasks show. */
public class ActionClickListener extends Fragment {
    public EmailFormFragment emailForm;

    /** Shows the message (with its title when there is one) over the fragment's screen. */
    public static void showMessage(Fragment fragment, String message, String title) {
        Context context = fragment.getContext();
        if (context != null) {
            String text = title == null || title.isEmpty() ? message : title + "\n" + message;
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
