package app.ui;

import android.view.View;

/** The badge of who created a trip element (kind 1: a transport), inside the detail view. */
public final class CreatorBadgeView {
    public final View rootView;
    public final int kind;

    public CreatorBadgeView(View parent, int kind) {
        this.kind = kind;
        View badge = parent.findViewById(com.tripmasters.guides.R.id.creatorBadgeLL);
        rootView = badge != null ? badge : new View(parent.getContext());
    }
}
