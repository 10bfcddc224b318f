package icons;

import android.view.View;

import com.velbevik.view.component.CircleIconTextView;

/** Shows the state of a circle icon. */
public final class CirclePainter {
    private CirclePainter() {
    }

    /** Shows the icon (or hides it, keeping its space) and marks it selected or not. */
    public static void updateItemView(boolean selected, boolean visible, CircleIconTextView view) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        view.setSelected(selected);
    }
}
