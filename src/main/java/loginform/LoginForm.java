package loginform;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;

/**
 * The e-mail and password form of a sign-in screen: the e-mail field (primaryView), the password
 * field (secondaryView) and the sign-in button. The password field shows only with showPassword.
 */
public class LoginForm implements app.state.StateListener {
    public boolean showPassword;
    /** The fields may be enabled again when a sign-in ends. */
    public boolean enabled = true;
    public WaitingButton button;
    public Object emailInput;
    public Object primaryView;
    public Object secondaryView;
    /** The forgot-password link, shown with the password field; it opens the forgotten-password screen. */
    public Object forgotPasswordView;

    public LoginForm(boolean showPassword, WaitingButton button, View root) {
        this.showPassword = showPassword;
        this.button = button;
        this.emailInput = root.findViewById(R.id.emailET);
        this.primaryView = emailInput;
        this.secondaryView = root.findViewById(R.id.passwordET);
        this.forgotPasswordView = root.findViewById(R.id.forgotPasswordTV);
        if (forgotPasswordView != null) {
            ((View) forgotPasswordView).setOnClickListener(LoginForm::openForgotPassword);
        }
    }

    /** The forgot-password link opens the forgotten-password screen over the sign-in screen. */
    public static void openForgotPassword(View link) {
        FragmentManager.findFragment(link).getParentFragmentManager().beginTransaction()
                .add(android.R.id.content, new app.tasks.ActionClickListener()).addToBackStack(null).commit();
    }

    /** Shows the password field only when the form asks for the password. */
    public void setup() {
        ((View) secondaryView).setVisibility(showPassword ? View.VISIBLE : View.GONE);
    }

    /** The e-mail entered, without surrounding spaces. */
    public String getEmail() {
        return ((EditTextFrameLayout) emailInput).getText().toString().trim();
    }

    /** Disables the e-mail and password fields while a sign-in runs. */
    public void disableViews() {
        ((View) primaryView).setEnabled(false);
        ((View) secondaryView).setEnabled(false);
    }

    /** The form's fields: the e-mail field, then the password field. */
    public View[] getViews() {
        return new View[] {(View) primaryView, (View) secondaryView};
    }

    /**
     * Whether the form can be sent: an e-mail, and a password where the form shows the password
     * field; else the empty field shows why, and the answer is false.
     */
    public boolean hasConnection(FragmentActivity activity) {
        EditTextFrameLayout email = (EditTextFrameLayout) emailInput;
        if (getEmail().isEmpty()) {
            email.setError(activity.getString(R.string.Please_enter_a_valid_email));
            return false;
        }
        if (showPassword && ((EditTextFrameLayout) secondaryView).isEmpty()) {
            ((EditTextFrameLayout) secondaryView).setError(activity.getString(R.string.Please_fill_every_fields));
            return false;
        }
        return true;
    }

    /**
     * Sends the e-mail and password to the server (on a worker thread) and keeps an accepted
     * sign-in's values; null when it failed.
     */
    public response.ApiResponse performLogin(Context context) {
        String password = ((EditTextFrameLayout) secondaryView).getText().toString();
        response.ApiResponse result = remote.WeatherParser.login(context, getEmail(), password);
        auth.LoginHandler.keep(result, context);
        return result;
    }

    /** Fills the e-mail field with the e-mail of the user who signed in last, when there is one. */
    @Override
    public void onEmail(String userId) {
        if (userId != null && !userId.isEmpty()) {
            ((EditTextFrameLayout) emailInput).setText(userId);
        }
    }

    /**
     * Whether the fields that the form shows are filled: the e-mail, and the password where it is
     * asked. An empty field shows the error on itself.
     */
    public boolean checkFields(android.app.Activity activity) {
        boolean filled = true;
        EditTextFrameLayout email = (EditTextFrameLayout) emailInput;
        if (email.isEmpty()) {
            email.setError(activity.getString(R.string.Please_enter_a_valid_email));
            filled = false;
        }
        EditTextFrameLayout password = (EditTextFrameLayout) secondaryView;
        if (showPassword && password.isEmpty()) {
            password.setError(activity.getString(R.string.Password));
            filled = false;
        }
        return filled;
    }
}
