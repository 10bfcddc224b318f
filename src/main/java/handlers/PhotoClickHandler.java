package handlers;

import com.google.android.material.tabs.TabLayout;
import com.velbevik.view.travel.destination.document.TripDocumentActivity;

import tabs.TabLayoutMediator;

/** Kind 13: the documents' tabs are named by their page number. */
public final class PhotoClickHandler implements TabLayoutMediator.TabConfigurationStrategy {
    public final TripDocumentActivity activity;
    public final int kind;

    public PhotoClickHandler(TripDocumentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (kind == 13) {
            tab.setText(String.valueOf(position + 1));
        }
    }
}
