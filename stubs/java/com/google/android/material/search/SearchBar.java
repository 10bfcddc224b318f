// Stand-in for Material Components' SearchBar (Material is not on the class path: Debian's aapt
// cannot read its resources): the toolbar that opens the search, here a plain AppCompat toolbar.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class SearchBar extends Toolbar {
    public SearchBar(Context context) {
        super(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
