package expensereport;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.velbevik.view.component.police.WaitingButton;
import settings.AppSettings;

/** The screen that sends a trip's expense report. */
public class ExpenseReportFragment extends Fragment {
    /** -1 until the current trip is looked up. */
    public int tripId = -1;
    /** The button that sends the report; waits while it is sent. */
    public WaitingButton sendButton;
    /** The screen's root, where its messages show. */
    public View rootLayout;

    public AppSettings database() {
        return AppSettings.getInstance(requireContext());
    }
}
