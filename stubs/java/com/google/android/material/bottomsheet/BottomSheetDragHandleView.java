// Stand-in for Material Components' BottomSheetDragHandleView (com.google.android.material, whose
// served versions Debian's aapt 1 cannot build): the handle of a bottom sheet, a plain view here,
// with no bottom sheet behaviour to expand or collapse.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomSheetDragHandleView extends View {
    /** The handle's default style (none in the stand-in). */
    public static final int DEF_STYLE_RES = 0;

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Expands or collapses the sheet that the handle belongs to; false: the stand-in has none. */
    public boolean expandOrCollapseBottomSheetIfPossible() {
        return false;
    }
}
