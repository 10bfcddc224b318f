package feedback;

import android.view.View;

import app.message.SnackMessage;

/** A short message shown to the user over the screen of the view given (an app.message.SnackMessage). */
public final class MessageBar {
    private final SnackMessage message;

    private MessageBar(SnackMessage message) {
        this.message = message;
    }

    public static MessageBar make(View view, CharSequence text) {
        return new MessageBar(SnackMessage.make(view, text));
    }

    public void show() {
        message.show();
    }
}
