package views;

import android.view.View;

/** Two views in one place: the primary one, and the secondary one shown in its stead. */
public class PanelView {
    public final View primaryView;
    public final View secondaryView;

    public PanelView(View primaryView, View secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
