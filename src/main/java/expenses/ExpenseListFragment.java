package expenses;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

/** The expenses screen whose pull-to-refresh queues the expense sync and watches it with callback. */
public class ExpenseListFragment extends app.expenses.ExpenseFragment {
    public Observer<WorkInfo> callback;
}
