package views;

import android.view.View;

/** A section of a screen, shown or hidden whole through its container. */
public class SectionView {
    public final View container;

    public SectionView(View container) {
        this.container = container;
    }
}
