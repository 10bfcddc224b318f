package stats;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The summary card of the user's trip counts (GuideTask kind 25). */
public class StatsSummaryFragment extends Fragment {
    public TextView firstCountText;
    public TextView secondCountText;
}
