package app.tasks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;

import app.login.EmailFormFragment;
import app.screen.ActionHandler;

/** The forgotten-password screen: its e-mail form, and the messages that its tasks show. */
public class ActionClickListener extends Fragment {
    public EmailFormFragment emailForm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password_fragment, container, false);
    }

    /** The e-mail field is the form's; the button asks for the reset mail (ActionHandler kind 9). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailForm = new EmailFormFragment();
        emailForm.emailField = view.findViewById(R.id.forgotEmailET);
        ((WaitingButton) view.findViewById(R.id.waitingForgotPasswordBtn)).setWaitingTask(new ActionHandler(this, 9));
    }

    /** Shows the message (with its title when there is one) over the fragment's screen. */
    public static void showMessage(Fragment fragment, String message, String title) {
        Context context = fragment.getContext();
        if (context != null) {
            String text = title == null || title.isEmpty() ? message : title + "\n" + message;
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
