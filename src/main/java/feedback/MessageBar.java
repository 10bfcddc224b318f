package feedback;

import android.view.View;
import android.widget.Toast;

/** A short message shown to the user over the screen of the view given. */
public final class MessageBar {
    private final View view;
    private final CharSequence text;

    private MessageBar(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public static MessageBar make(View view, CharSequence text) {
        return new MessageBar(view, text);
    }

    public void show() {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
