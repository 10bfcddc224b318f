package panels;

import android.view.View;

/** A panel of an item: whether it shows, and the view that shows or hides with it. */
public class ItemPanel {
    /** Shows or hides one view. */
    public static class VisibilityHolder {
        public final View view;

        public VisibilityHolder(View view) {
            this.view = view;
        }

        public void setVisible(int visibility) {
            view.setVisibility(visibility);
        }
    }

    public boolean visible;
    public final VisibilityHolder visibilityHolder;

    public ItemPanel(View view) {
        this.visibilityHolder = new VisibilityHolder(view);
    }
}
