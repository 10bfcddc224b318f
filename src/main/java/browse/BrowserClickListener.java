package browse;

import android.view.View;

/** Taps of the browser list's cards: 1 the subject's overview, 2 the tour card. */
public final class BrowserClickListener implements View.OnClickListener {
    public final BrowserListFragment fragment;
    public final int kind;

    public BrowserClickListener(BrowserListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            fragment.openOverview();
        } else if (kind == 2) {
            fragment.openTour();
        }
    }
}
