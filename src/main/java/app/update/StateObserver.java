/*
 * Turns WorkManager updates into changes on GuideUpdateFragment, using a mode chosen at
 * construction. Mode 0 starts a RefreshTask when the watched work becomes ENQUEUED. Mode 1 shows
 * the cancel button while any tagged work is unfinished, and the update button otherwise. Any
 * other mode starts a refresh and shows an up-to-date toast after a successful update. Every
 * branch checks ViewUtils.isInactive on the fragment before touching it.
 */
package app.update;

import androidx.work.WorkInfo;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.task.RefreshTask;

import background.BackgroundExecutor;

import com.velbevik.view.component.police.TextViewStyleBase;
import com.tripmasters.guides.R;

import common.StringUtils;

import java.util.Iterator;
import java.util.List;

import messages.ToastHelper;

import views.ViewUtils;

/**
 * Mode 1 expects a List of WorkInfo and every other mode expects a single WorkInfo, so the observed value
 * must match the mode or the cast throws.
 */
public final class StateObserver implements Observer {
    // 0: refresh once the work is enqueued, 1: toggle update/cancel buttons, other: report a finished update
    public final int mode;
    public final GuideUpdateFragment fragment;

    public StateObserver(GuideUpdateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0: {
                WorkInfo info = (WorkInfo) object;
                GuideUpdateFragment updateFragment = this.fragment;
                // A null info, or any state other than ENQUEUED, does nothing.
                if (!ViewUtils.isInactive(updateFragment) && info != null && info.getState() == WorkInfo.State.ENQUEUED) {
                    BackgroundExecutor.execute(new RefreshTask(updateFragment, 4));
                }
                break;
            }
            case 1: {
                List<WorkInfo> list = (List<WorkInfo>) object;
                GuideUpdateFragment updateFragment = this.fragment;
                if (!ViewUtils.isInactive(updateFragment)) {
                    // binding is null after onDestroy, so a late update is ignored.
                    if (updateFragment.binding != null) {
                        // An empty list means no tagged work exists, so the update button is shown
                        // and the cancel button is hidden.
                        if (StringUtils.isEmpty(list)) {
                            TextViewStyleBase updateTB = (TextViewStyleBase) updateFragment.binding.updateTB;
                            updateTB.setVisibility(View.VISIBLE);
                            TextViewStyleBase cancelBtn = (TextViewStyleBase) updateFragment.binding.cancelBtn;
                            cancelBtn.setVisibility(View.GONE);
                        } else {
                            // The loop stops at the first work not yet finished while the fragment
                            // is active; for [SUCCEEDED, RUNNING] it skips the first, stops at
                            // RUNNING and shows cancel. Running off the end means every work is
                            // finished, so the update button is shown instead.
                            Iterator<WorkInfo> it = list.iterator();
                            do {
                                if (!it.hasNext()) {
                                    TextViewStyleBase updateTB = (TextViewStyleBase) updateFragment.binding.updateTB;
                                    updateTB.setVisibility(View.VISIBLE);
                                    TextViewStyleBase cancelBtn = (TextViewStyleBase) updateFragment.binding.cancelBtn;
                                    cancelBtn.setVisibility(View.GONE);
                                    return;
                                }
                            } while (it.next().getState().isFinished() || ViewUtils.isInactive(updateFragment));
                            TextViewStyleBase updateTB = (TextViewStyleBase) updateFragment.binding.updateTB;
                            // INVISIBLE keeps the update button's space in the layout, unlike GONE
                            // for the cancel button.
                            updateTB.setVisibility(View.INVISIBLE);
                            TextViewStyleBase cancelBtn = (TextViewStyleBase) updateFragment.binding.cancelBtn;
                            cancelBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default: {
                WorkInfo info = (WorkInfo) object;
                Fragment fragment = this.fragment;
                if (!ViewUtils.isInactive(fragment) && info != null) {
                    WorkInfo.State state = info.getState();
                    // Cancelled work, and work whose KEY_MODE in its progress is 124, report nothing; -1
                    // is the default when the key is absent.
                    if (state != WorkInfo.State.CANCELLED && info.getProgress().getInt("KEY_MODE", -1) != 124) {
                        if (state == WorkInfo.State.SUCCEEDED) {
                            // KEY_MODE is read from the output data here, while the check above
                            // reads the progress data.
                            int mode = info.getOutputData().getInt("KEY_MODE", -1);
                            // Only KEY_MODE 122 in the output triggers the refresh and the up-to-date
                            // toast.
                            if (mode != 125 && mode != 121 && mode == 122) {
                                // The refresh runs before the toast; both use the same fragment,
                                // already checked as active.
                                BackgroundExecutor.execute(new RefreshTask(fragment, 4));
                                ToastHelper.show(R.string.Your_guide_is_up_to_date__, fragment.getActivity(), 0);
                            }
                        }
                    }
                }
            }
        }
    }
}
