package visits;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.destination.document.TripDocumentActivity;

import java.util.List;

import pages.Page;

/** Kind 5: the document pages (of the trip or of a visit) go to the documents' pager. */
public final class VisitCallback implements Observer<List<Page>> {
    public final TripDocumentActivity activity;
    public final int kind;

    public VisitCallback(TripDocumentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Page> pages) {
        if (kind != 5 || activity.pagerAdapter == null || ui.ViewUtils.isActivityInvalid(activity)) {
            return;
        }
        activity.pagerAdapter.setPages(pages);
        ((TextView) activity.findViewById(R.id.titleNumberOfPage)).setText(pages.isEmpty() ? "" : "1 / " + pages.size());
    }
}
