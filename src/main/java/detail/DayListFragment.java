package detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The trip days on which a place is visited (GuideTask kind 15). */
public class DayListFragment extends DetailFragment {
    public View progressView;
    public RecyclerView dayList;

    /** A step of the days' load ([key, value]): the progress view shows while it runs. */
    public void showProgress(Object... values) {
        if (!isGone() && progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }
}
