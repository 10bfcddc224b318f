/*
 * Runs a login screen: onViewCreated builds a LoginForm around the waiting button and root view,
 * calls its setup, attaches a FormTextWatcher to the email input and a waiting task to the button,
 * then creates the SwitchableTask. onResume resets the button each time the fragment returns.
 * showAuthenticationFailed shows a dialog that names the email the form holds. onDestroy unhooks
 * the form's views and clears the task, and getEmail, setInputEnabled and showAuthenticationFailed
 * assume onViewCreated has run.
 */
package app.guide.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.fragment.app.FragmentManager;

import app.util3.SwitchableTask;

import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import strings.TextBuilder;

import util.StringUtils;

public class GuideLoginOktaFragment extends BaseLoginFragment {

    public WaitingButton loginButton;
    public loginform.LoginForm loginViews;
    public SwitchableTask loginTask;

    /**
     * The tag stored under the com_okta_key_token resource id is turned into a string, and the
     * result is true only when that string is non-empty; being static, it reads no fragment state.
     */
    public static boolean hasToken(View view) {
        return !StringUtils.isEmpty(StringUtils.asString(view.getTag(R.string.com_okta_key_token)));
    }

    @Override
    public final void stopWaiting() {
        if (null != loginButton) {
            loginButton.setWaiting(false);
        }
    }

    @Override
    public final String getEmail() {
        return loginViews.getEmail();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_login_okta_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The form's view references are cut before the form is dropped, when onViewCreated
        // has run and loginViews is set.
        if (null != loginViews) {
            loginViews.button = null;
            loginViews.emailInput = null;
            loginViews.primaryView = null;
            loginViews.secondaryView = null;
        }
        loginViews = null;
        loginButton = null;

        if (null != loginTask) {
            loginTask.clear();
            loginTask = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The button is null before onViewCreated and after onDestroy; otherwise reset runs on
        // every return to the foreground, not just the first.
        if (null != loginButton) {
            loginButton.reset();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginButton = (WaitingButton) view.findViewById(R.id.waitingLoginOktaLoginBtn);
        loginViews = new loginform.LoginForm(false, loginButton, view);
        loginViews.setup();

        // The watcher is built on this fragment and attached to the email input, which must be an
        // EditTextFrameLayout for the cast to succeed.
        FormTextWatcher watcher = new FormTextWatcher(this, 3);
        ((EditTextFrameLayout) loginViews.emailInput).addTextWatcher(watcher);

        this.loginButton.setWaitingTask(new app.screen.ActionHandler(this, 23));

        loginTask = new SwitchableTask(loginViews, getActivity());
    }

    @Override
    public final void showAuthenticationFailed() {
        String email = loginViews.getEmail();

        Context context = ui.ViewUtils.getContextOrNull(this);
        // With no context here, or no fragment manager below, the method returns and nothing is
        // shown.
        if (null == context) {
            return;
        }

        FragmentManager fm = ui.ViewUtils.getFragmentManagerOrNull(this);
        if (null == fm) {
            return;
        }

        // The body is the localized message with the email in its placeholder (an empty string
        // when the email is null), followed by a newline and '('; that builder goes to
        // TextBuilder.appendAndBuild with ')'. The title and button label are localized too.
        dialogs.MessageDialog.show(context.getString(R.string.Authentication_failed), context.getString(R.string.OK), TextBuilder.appendAndBuild(4, ")", new StringBuilder().append(context.getString(R.string.We_are_unable_to_find_a_trip_against_your_email_address__STRING___please_contact_your_specialist__,
                StringUtils.defaultIfNull(email, ""))).append("\n(")), fm);
    }

    @Override
    public final void setInputEnabled(boolean boo) {
        ((View) loginViews.primaryView).setEnabled(boo);
        ((View) loginViews.secondaryView).setEnabled(boo);
        loginButton.setEnabled(boo);
    }
}
