/*
 * Shared base for progress dialogs: it inflates one fixed layout, keeps the title and progress bar
 * for subclasses and observers, and routes the layout's cancel button through ModeClickListener in
 * mode 15. Subclasses supply cancelWork and feed work states to callbackHandler.
 */
package app.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.helpers2.AppUtils;

import com.tripmasters.guides.R;

import dialogs.BaseDialogFragment;

import listeners.ModeObserver;

public abstract class ProgressDialogBase extends BaseDialogFragment {
    /**
     * progressBar and titleView are set in onViewCreated and cleared in onDestroy, so both are
     * null outside the view's lifetime.
     */
    public ProgressBar progressBar;

    public TextView titleView;
    public final ProgressObserver callbackHandler = new ProgressObserver(this, 0);

    public abstract void cancelWork();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtrip_progress_dialog, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        progressBar = null;
        titleView = null;
    }


    @Override
    public void onDialogDismiss(int which) {

    }

    @Override
    public void onPositiveBtnClick(int viewID, String title, Object object) {
        if (viewID == 57900)
            AppUtils.enqueueAllWorkers(false, getViewLifecycleOwner(), new ModeObserver(this, 4), getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.primaryTitleTV);

        TextView speedTV = view.findViewById(R.id.speedTV);
        // speedTV may be absent and is then skipped, while main_bar and cancelBtn are used without
        // a check and must exist in the layout.
        if (speedTV != null)
            speedTV.setText("");

        progressBar = view.findViewById(R.id.main_bar);
        progressBar.setMax(100);
        progressBar.setProgress(2);

        view.findViewById(R.id.cancelBtn)
                .setOnClickListener(new listeners.ModeClickListener(this, 15));
    }
}
