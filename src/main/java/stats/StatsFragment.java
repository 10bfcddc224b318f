package stats;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The user's trip counts (GuideTask kind 24): all trips and those with places. */
public class StatsFragment extends Fragment {
    public TextView firstCountText;
    public TextView secondCountText;
}
