package browse;

import android.view.View;

/** A tap on a subject of the bar shows that subject's page. */
public final class SubjectClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;
    public final int index;

    public SubjectClickListener(BrowserFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (!ui.ViewUtils.isUnavailable(fragment)) {
            fragment.selectSubject(index);
        }
    }
}
