package details;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A screen with a panel that shows the details of the item selected. */
public class DetailsFragment extends Fragment {
    public Object selectedItem;
    public View detailsPanel;

    /** Shows the panel of the selected item. */
    public void showDetails() {
        detailsPanel.setVisibility(View.VISIBLE);
    }
}
