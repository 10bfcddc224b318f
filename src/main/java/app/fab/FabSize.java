package app.fab;

import android.view.ViewGroup;

/** The size and padding that a floating action button takes in one of its states. */
public interface FabSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
