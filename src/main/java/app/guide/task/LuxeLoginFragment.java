/*
 * Builds a login screen whose layout children are checked up front: onCreateView inflates the
 * layout, verifies each required child, throws a NullPointerException naming the first missing
 * one, and bundles the found views into views. onViewCreated then pulls the email and password
 * fields and their groups from a layout binding, sets hints and the forgot-password text, and
 * wires click and waiting handlers. It also builds a SwitchableTask over a TaggedDelegate aimed at
 * this fragment. getEmail and setInputEnabled rely on those fields, which onDestroy nulls again.
 */
package app.guide.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.SwitchableTask;

import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import util.StringUtils;

public class LuxeLoginFragment extends BaseLoginFragment {

    public androidx.camera.core.impl.e_2 views;
    public EditTextFrameLayout emailField;
    public EditTextFrameLayout passwordField;
    public View passwordGroup;
    public View emailGroup;

    public SwitchableTask loginTask;

    @Override
    public final String getEmail() {
        // Reads the current text of the email field, so emailField must have been set by
        // onViewCreated.
        return emailField.getText().toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.luxe_login_fragment, container, false);
        // id holds the view looked up last, for the error message when it is missing
        int id = R.id.bottomDescriptionTV;
        // Each lookup first sets id and nests the next lookup inside its success branch, so the
        // first missing child leaves its own id in id and control falls through to the throw after
        // the chain.
        if ((TextViewStyleBase) widgets.CardStyler.findChildViewById(view, R.id.bottomDescriptionTV) != null) {
            id = R.id.forgotPwdBtn;
            TextViewStyleBase forgotPwdBtn = (TextViewStyleBase) widgets.CardStyler.findChildViewById(view, R.id.forgotPwdBtn);
            if (forgotPwdBtn != null) {
                id = R.id.loginPasswordInc;
                View loginPasswordInc = widgets.CardStyler.findChildViewById(view, R.id.loginPasswordInc);
                if (loginPasswordInc != null) {
                    // Children inside an included layout are checked against that include and
                    // throw at once with their own name, since id still holds the include's id.
                    if ((Barrier) widgets.CardStyler.findChildViewById(loginPasswordInc, R.id.iconBarrier) == null) {
                        String resourceName = loginPasswordInc.getResources().getResourceName(R.id.iconBarrier);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // The cast requires the included password layout to have a ConstraintLayout as
                    // its root.
                    bindings.LayoutBinding layoutBinding = new bindings.LayoutBinding((ConstraintLayout) loginPasswordInc, 10);
                    id = R.id.registerBtn;
                    TextViewStyleBase registerBtn = (TextViewStyleBase) widgets.CardStyler.findChildViewById(view, R.id.registerBtn);
                    if (registerBtn != null) {
                        id = R.id.setp2Inc;
                        View setp2Inc = widgets.CardStyler.findChildViewById(view, R.id.setp2Inc);
                        if (setp2Inc != null) {
                            if ((AppCompatImageView) widgets.CardStyler.findChildViewById(setp2Inc, R.id.separatorIV) == null) {
                                String resourceName = setp2Inc.getResources().getResourceName(R.id.separatorIV);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            LinearLayout setp2Layout = (LinearLayout) setp2Inc;
                            id = R.id.signInBtn;
                            if ((TextViewStyleBase) widgets.CardStyler.findChildViewById(view, R.id.signInBtn) != null) {
                                id = R.id.sinUpTitleTV;
                                if ((TextViewStyleBase) widgets.CardStyler.findChildViewById(view, R.id.sinUpTitleTV) != null) {
                                    id = R.id.waitingForgotPasswordBtn;
                                    WaitingButton waitingForgotPasswordBtn = (WaitingButton) widgets.CardStyler.findChildViewById(view,
                                            R.id.waitingForgotPasswordBtn);
                                    if (waitingForgotPasswordBtn != null) {
                                        id = R.id.waitingSignInBtn;
                                        WaitingButton waitingSignInBtn = (WaitingButton) widgets.CardStyler.findChildViewById(view, R.id.waitingSignInBtn);
                                        if (waitingSignInBtn != null) {
                                            // The cast requires the inflated root to be a
                                            // ScrollView; that same view is stored in views and
                                            // returned.
                                            ScrollView root = (ScrollView) view;
                                            views = new androidx.camera.core.impl.e_2(root, forgotPwdBtn, layoutBinding,
                                                    registerBtn, waitingForgotPasswordBtn, waitingSignInBtn);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if bottomDescriptionTV and forgotPwdBtn are found but loginPasswordInc is not,
        // id was set to R.id.loginPasswordInc just before that lookup, so the message names
        // loginPasswordInc.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Once these are null, onEmail's emailField check fails and the field-based methods cannot
        // be used until a new view is created; loginTask is cleared before its reference is
        // dropped.
        views = null;
        emailField = null;
        passwordField = null;
        passwordGroup = null;
        emailGroup = null;
        if (null != loginTask) {
            loginTask.clear();
            loginTask = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four views are looked up inside the root of the LayoutBinding held in views, not in
        // the whole fragment view; a missing id yields null, and the setHint calls below then
        // throw.
        passwordGroup = ((ConstraintLayout) ((bindings.LayoutBinding) views.c).root).findViewById(R.id.passwordGroup);
        emailGroup = ((ConstraintLayout) ((bindings.LayoutBinding) views.c).root).findViewById(R.id.emailGroup);
        emailField = (EditTextFrameLayout) ((ConstraintLayout) ((bindings.LayoutBinding) views.c).root).findViewById(R.id.emailET);
        passwordField = (EditTextFrameLayout) ((ConstraintLayout) ((bindings.LayoutBinding) views.c).root).findViewById(R.id.passwordET);

        // Hints come from string resources, so they follow the device language.
        emailField.setHint(getString(R.string.Email));
        passwordField.setHint(getString(R.string.Password));

        ((TextViewStyleBase) views.b).setText(StringUtils.fromHtml(text.TextFormatter.format(getString(R.string.Forgot_password))));

        ((TextViewStyleBase) views.d).setOnClickListener(new actions.ClickAction(this, 22));

        ((WaitingButton) views.a).setWaitingTask(new app.dispatch.TaskCallback(this, 6));

        ((WaitingButton) views.e).setWaitingTask(new app.screen.ActionHandler(this, 22));

        // The delegate is created with kind 0 and this fragment as its target, and the
        // SwitchableTask is built on it together with the host activity.
        loginTask = new SwitchableTask(new TaggedDelegate(this, 0), getActivity());
    }

    @Override
    public final void setInputEnabled(boolean boo) {
        // Every field touched here is set in onViewCreated, so this may only be called while the
        // view exists.
        passwordGroup.setEnabled(boo);
        emailGroup.setEnabled(boo);
        ((WaitingButton) views.e).setEnabled(boo);
        ((TextViewStyleBase) views.d).setEnabled(boo);
        passwordField.setEnabled(boo);
        emailField.setEnabled(boo);
    }
}
