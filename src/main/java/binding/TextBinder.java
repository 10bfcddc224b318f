package binding;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

/** Puts a text in a view, and hides the view when there is none. */
public final class TextBinder {
    private TextBinder() {
    }

    /** Shows the text (read as HTML when {@code html}), or hides the view for a blank text. */
    public static void bind(TextView view, String text, boolean html) {
        if (view == null) {
            return;
        }
        if (text == null || text.trim().isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(html ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : text);
        view.setVisibility(View.VISIBLE);
    }
}
