/*
 * Downloads the current guide through WorkManager as soon as its view exists, and feeds the work's
 * state to the base class's callbackHandler. The work is unique per guide, so reopening the dialog
 * during a download watches that download instead of starting another. cancelWork dispatches
 * action 81 and closes the dialog.
 */
package app.update;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import actions.ActionDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;

import session.GuideSession;

public class GuideDownloadDialog extends ProgressDialogBase {

	@Override
	public final void cancelWork() {
		ActionDispatcher.dispatch(81, getActivity());
		dismiss();
	}

	@Override
	public final void onDialogDismiss(int id) {

	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Context context = getContext();
		// Without a context, nothing is enqueued or observed.
		if (context == null)
			return;

		GuideSession.getInstance(context);
		String guideId = GuideSession.guideId;

		LifecycleOwner owner = getViewLifecycleOwner();

		WorkManager workSpec = WorkManager.getInstance(context);

		OneTimeWorkRequest enqueue = BaseWorker.buildRequest(2020, true, DownloadWorker.class,
				DownloadWorker.buildInputData(-20, guideId, true, true, false));

		String uniqueWorkName = BaseWorker.getUniqueWorkName(context, DownloadWorker.class, guideId);
		// With KEEP, an unfinished work already under this name stays and this request is dropped.
		WorkManager.getInstance(context)
				.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, enqueue);

		// Observe by unique name so an already running download for this guide is reported too.
		workSpec
				.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
				.observe(owner, infos -> callbackHandler.onChanged(infos == null || infos.isEmpty() ? null : infos.get(0)));
	}
}
