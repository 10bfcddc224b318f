package app.expenses;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;

import app.toast.ToastUtils;

/** The trip's expenses screen: its list, pull-to-refresh, and the send-report button. */
public class ExpenseFragment extends Fragment {
    public View rootView;
    public ExpenseAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public WaitingButton sendButton;

    /** Tells that the expense could not be deleted. */
    public void showDeleteError() {
        if (rootView != null) {
            ToastUtils.show(rootView, R.string.An_error_has_occured__please_try_later);
        }
    }
}
