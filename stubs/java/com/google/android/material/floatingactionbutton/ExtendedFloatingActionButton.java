// Stand-in for Material Components' ExtendedFloatingActionButton (Material is not on the class
// path: Debian's aapt cannot read its resources): a button that knows its collapsed, square size.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    private static final int COLLAPSED_SIZE_DP = 56;
    private static final int ICON_SIZE_DP = 24;

    public ExtendedFloatingActionButton(Context context) {
        this(context, null);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The side of the collapsed (icon-only) button, in pixels. */
    public int getCollapsedSize() {
        return Math.round(COLLAPSED_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    /** The padding that centres the icon in the collapsed button, in pixels. */
    public int getCollapsedPadding() {
        return (getCollapsedSize() - Math.round(ICON_SIZE_DP * getResources().getDisplayMetrics().density)) / 2;
    }
}
