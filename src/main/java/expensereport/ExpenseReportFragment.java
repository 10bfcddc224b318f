package expensereport;

import android.view.View;
import app.expenses.ExpenseFragment;
import settings.AppSettings;

/** The screen that sends a trip's expense report (the dispatcher's task 21 takes it as the expenses screen, with its send button). */
public class ExpenseReportFragment extends ExpenseFragment {
    /** -1 until the current trip is looked up. */
    public int tripId = -1;
    /** The screen's root, where its messages show. */
    public View rootLayout;

    public AppSettings database() {
        return AppSettings.getInstance(requireContext());
    }
}
