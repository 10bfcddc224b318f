package com.velbevik.view.email;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The card that tells the address to forward booking e-mails to, and from which address. */
public class ForwardEmailView extends LinearLayout {
    public final TextView emailView;
    public final TextView messageView;

    public ForwardEmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emailView = new TextView(context);
        messageView = new TextView(context);
        addView(emailView);
        addView(messageView);
    }
}
