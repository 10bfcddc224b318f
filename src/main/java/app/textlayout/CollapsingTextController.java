package app.textlayout;

import android.graphics.Typeface;
import android.widget.TextView;

/** Draws the title of a collapsing bar in its text view, with the typeface that was loaded for it. */
public class CollapsingTextController {
    private final TextView view;
    private Typeface typeface;

    public CollapsingTextController(TextView view) {
        this.view = view;
    }

    /** @return true when the typeface changed and the text must be laid out again. */
    public boolean applyTypeface(Typeface typeface) {
        if (typeface == null || typeface.equals(this.typeface)) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Lays the text out again with the current typeface; force also when it did not change. */
    public void recalculate(boolean force) {
        if (typeface != null && (force || view.getTypeface() != typeface)) {
            view.setTypeface(typeface);
        }
        view.requestLayout();
    }
}
