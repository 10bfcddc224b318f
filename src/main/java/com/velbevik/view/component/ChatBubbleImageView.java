package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** The picture of a chat message, shown in its bubble (sized by its holder). */
public class ChatBubbleImageView extends AppCompatImageView {
    public ChatBubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
