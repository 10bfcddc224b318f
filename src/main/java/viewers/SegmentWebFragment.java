package viewers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import content.ContentFragment;

/** Shows a segment's web page: its own data (blobData) when it has some, else its url. */
public class SegmentWebFragment extends ContentFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        Bundle args = requireArguments();
        String blob = args.getString("blobData");
        if (blob != null && !blob.isEmpty()) {
            web.loadDataWithBaseURL(args.getString("url"), blob, "text/html", "UTF-8", null);
        } else if (args.getString("url") != null) {
            web.loadUrl(args.getString("url"));
        }
        return web;
    }
}
