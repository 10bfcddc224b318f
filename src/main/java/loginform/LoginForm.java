package loginform;

import android.view.View;

import com.tripmasters.guides.R;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;

/**
 * The e-mail and password form of a sign-in screen: the e-mail field (primaryView), the password
 * field (secondaryView) and the sign-in button. The password field shows only with showPassword.
 */
public class LoginForm {
    public boolean showPassword;
    /** The fields may be enabled again when a sign-in ends. */
    public boolean enabled = true;
    public WaitingButton button;
    public Object emailInput;
    public Object primaryView;
    public Object secondaryView;

    public LoginForm(boolean showPassword, WaitingButton button, View root) {
        this.showPassword = showPassword;
        this.button = button;
        this.emailInput = root.findViewById(R.id.emailET);
        this.primaryView = emailInput;
        this.secondaryView = root.findViewById(R.id.passwordET);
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
