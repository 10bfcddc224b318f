// Stand-in for Material Components' NavigationView (com.google.android.material, whose served
// versions Debian's aapt 1 cannot build): the side menu's view, a plain frame here.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
