package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.download.ServerUrls;

import com.tripmasters.guides.R;

/** Kind 22: the sign-in form's register button opens the sign-up page of the server in the page dialog. */
public final class ClickAction implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ClickAction(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 22 && !ui.ViewUtils.isUnavailable(fragment)) {
            browser.HttpClient.show(fragment.getChildFragmentManager(), fragment.getString(R.string.Register),
                    ServerUrls.baseUrl + "/users/sign_up", true);
        }
    }
}
