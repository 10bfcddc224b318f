package app.message;

import android.view.View;
import android.widget.Toast;

/** A short message shown over a screen's view. */
public final class SnackMessage {
    private final View view;
    private final CharSequence text;

    private SnackMessage(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public static SnackMessage make(View view, CharSequence text) {
        return new SnackMessage(view, text);
    }

    public void show() {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
