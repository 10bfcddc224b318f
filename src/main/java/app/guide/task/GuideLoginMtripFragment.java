/*
 * Drives a login form view: onViewCreated finds the waiting button, wraps it and the root view in
 * a LoginForm, gives the button its waiting task and builds a SwitchableTask over the form and the
 * host activity. getEmail and setInputEnabled read and toggle that form, stopWaiting ends the
 * button's waiting state, and onDestroy releases the form's views and clears the task. The getter
 * and the toggle need onViewCreated to have run and onDestroy not yet.
 */
package app.guide.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util3.SwitchableTask;

import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

public class GuideLoginMtripFragment extends BaseLoginFragment {

    public WaitingButton loginButton;
    public loginform.LoginForm loginViews;
    public SwitchableTask loginTask;

    @Override
    public final void stopWaiting() {
        // The check lets this be called before the view exists or after onDestroy has dropped the
        // button.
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
        return inflater.inflate(R.layout.guide_login_mtrip_row, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The form's view references are cut before the form itself is dropped. This is
        // skipped if onViewCreated never ran, as loginViews is then null.
        if (null != loginViews) {
            loginViews.button = null;
            loginViews.emailInput = null;
            loginViews.primaryView = null;
            loginViews.secondaryView = null;
            loginViews = null;
        }
        loginButton = null;

        if (null != loginTask) {
            loginTask.clear();
            loginTask = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button is looked up before the form is built because LoginForm takes it as an
        // argument.
        loginButton = (WaitingButton) view.findViewById(R.id.waitingLoginMtripBtn);
        loginViews = new loginform.LoginForm(true, loginButton, view);

        loginButton.setWaitingTask(new app.dispatch.TaskCallback(this, 7));

        loginTask = new SwitchableTask(loginViews, getActivity());
    }

    @Override
    public final void setInputEnabled(boolean boo) {
        loginButton.setEnabled(boo);
        ((View) loginViews.primaryView).setEnabled(boo);
        ((View) loginViews.secondaryView).setEnabled(boo);
    }
}
