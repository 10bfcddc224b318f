/*
 * Serves three callbacks for one FragmentActivity: onMessage opens a location string through
 * LocationHelper, isRunning reports whether the activity is still usable by a check picked by
 * taskType, and onComplete handles a Play services Task result.
 */
package app.tasks;

import androidx.fragment.app.FragmentActivity;

import app.api.TravelApi;
import app.helpers2.AppUtils;

import callbacks.ActivityStateCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tripmasters.guides.R;

import common.MessageListener;
import common.RefreshCallback;

import helpers.LocationHelper;

import ui.ViewUtils;

public final class ActivityCompletionHandler implements ActivityStateCallback, OnCompleteListener, MessageListener {
	public final FragmentActivity activity;
	public final int taskType;

	public ActivityCompletionHandler(int i, FragmentActivity fragmentActivity) {
		this.taskType = i;
		this.activity = fragmentActivity;
	}

	@Override
	public void onMessage(String str) {
		LocationHelper.open(this.activity, str);
	}

	@Override
	public boolean isRunning() {
		boolean isFinishing;
		switch (this.taskType) {
			case 0:
				isFinishing = ViewUtils.isClosing(this.activity);
				break;
			case 1:
				isFinishing = ViewUtils.isGone(this.activity);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			default:
				isFinishing = this.activity.isFinishing();
				break;
		}
		// Type 0 tests ViewUtils.isClosing, 1 tests isGone and every other value tests
		// isFinishing; the result is inverted so true means still running.
		return !isFinishing;
	}

	@Override
	public void onComplete(Task task) {
		FragmentActivity context = this.activity;
		if (ViewUtils.isGone(context)) {
			return;
		}
		// A failed task shows its exception if it has one, else a generic registration error;
		// taskType plays no part here.
		if (!task.isSuccessful()) {
			Exception exception = task.getException();
			if (exception != null) {
				AppUtils.showExceptionDialog(exception, context);
				return;
			} else {
				AppUtils.showErrorMessage(R.string.An_error_occurred_during__registration, context);
				return;
			}
		}
		int pending = RefreshCallback.getPendingRefresh(context.getApplicationContext());
		// On success a positive pending refresh count is passed to subscribeToGuideTopic; zero or
		// less does nothing.
		if (pending > 0) {
			TravelApi.subscribeToGuideTopic(pending);
		}
	}
}
