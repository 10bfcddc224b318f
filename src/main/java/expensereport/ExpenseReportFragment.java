package expensereport;

import android.view.View;
import settings.AppSettings;

/**
 * The screen that sends a trip's expense report: an expenses screen (its send button, and its root
 * view, where the dispatcher's task 21 tells that the report was sent).
 */
public class ExpenseReportFragment extends app.expenses.ExpenseFragment {
    /** -1 until the current trip is looked up. */
    public int tripId = -1;
    /** The screen's root, where its messages show. */
    public View rootLayout;

    public AppSettings database() {
        return AppSettings.getInstance(requireContext());
    }
}
