package expensereport;

import androidx.fragment.app.Fragment;
import settings.AppSettings;

/** The screen that sends a trip's expense report. */
public class ExpenseReportFragment extends Fragment {
    /** -1 until the current trip is looked up. */
    public int tripId = -1;

    public AppSettings database() {
        return AppSettings.getInstance(requireContext());
    }
}
