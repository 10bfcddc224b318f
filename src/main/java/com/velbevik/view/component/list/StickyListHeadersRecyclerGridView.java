package com.velbevik.view.component.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of a screen (the chat's messages, say). */
public class StickyListHeadersRecyclerGridView extends RecyclerView {
    public StickyListHeadersRecyclerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
