package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

/** A dialog with an HTML text (arguments title, html, base_url). */
public class HtmlDialog extends DialogFragment {
    public static HtmlDialog newInstance(String title, String html, String baseUrl, boolean fullScreen) {
        HtmlDialog dialog = new HtmlDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("html", html);
        args.putString("base_url", baseUrl);
        args.putBoolean("full_screen", fullScreen);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        if (getDialog() != null) {
            getDialog().setTitle(args.getString("title"));
        }
        WebView webView = new WebView(requireContext());
        String html = args.getString("html");
        webView.loadDataWithBaseURL(args.getString("base_url"), html == null ? "" : html, "text/html", "UTF-8", null);
        return webView;
    }
}
