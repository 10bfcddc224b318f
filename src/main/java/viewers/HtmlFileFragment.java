package viewers;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;

import content.ContentFragment;

/** Shows an HTML (or text) document from its file. */
public class HtmlFileFragment extends ContentFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        web.getSettings().setAllowFileAccess(true);
        File file = argumentFile();
        if (file != null) {
            web.loadUrl(Uri.fromFile(file).toString());
        }
        return web;
    }
}
