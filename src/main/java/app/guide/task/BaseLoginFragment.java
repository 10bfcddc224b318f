package app.guide.task;

import app.fragments.BaseFragment;

/**
 * Base of the sign-in forms: the sign-in tasks read the e-mail through it, lock and unlock the
 * form while they run, and stop the waiting button when they end.
 */
public abstract class BaseLoginFragment extends BaseFragment {

    /** Stops the waiting state of the form's sign-in button; a form whose buttons stop by themselves does nothing. */
    public void stopWaiting() {
    }

    /** The e-mail entered in the form. */
    public abstract String getEmail();

    /** Enables or disables the inputs and buttons of the form. */
    public abstract void setInputEnabled(boolean enabled);

    /** Tells the user that the sign-in was refused; a form with no message of its own shows none. */
    public void showAuthenticationFailed() {
    }

    /** The sign-in's source as the server records it: the form's name. */
    public String getLoginSource() {
        return getClass().getSimpleName();
    }

    /** Goes on with an accepted sign-in: the main screen opens. */
    public void continueLogin() {
        ui.ViewUtils.openMainScreen(getActivity());
    }
}
