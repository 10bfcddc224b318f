package browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows a web page (its title and address) in the app's page dialog. */
public final class HttpClient {
    public static final String TAG = "web_page";

    private HttpClient() {
    }

    /** Opens the page; with closeOthers, a page dialog already shown is closed first. */
    public static void show(FragmentManager manager, String title, String url, boolean closeOthers) {
        if (manager == null || manager.isStateSaved() || url == null) {
            return;
        }
        if (closeOthers && manager.findFragmentByTag(TAG) instanceof DialogFragment) {
            ((DialogFragment) manager.findFragmentByTag(TAG)).dismissAllowingStateLoss();
        }
        PageDialog dialog = new PageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("url", url);
        dialog.setArguments(arguments);
        dialog.show(manager, TAG);
    }

    /** The page dialog: a web view of the page's address. */
    public static class PageDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView view = new WebView(inflater.getContext());
            view.loadUrl(requireArguments().getString("url"));
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (getDialog() != null) {
                getDialog().setTitle(requireArguments().getString("title"));
            }
        }
    }
}
