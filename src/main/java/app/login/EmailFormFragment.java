package app.login;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

/** The form of one e-mail field (the forgotten-password screen's). */
public class EmailFormFragment extends Fragment {
    public EditText emailField;

    public String getEmail() {
        return emailField == null ? "" : emailField.getText().toString().trim();
    }

    public void setInputEnabled(boolean enabled) {
        if (emailField != null) {
            emailField.setEnabled(enabled);
        }
    }
}
