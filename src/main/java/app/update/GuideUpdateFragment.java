/*
 * Screen for checking and updating the downloaded guide: it builds its view binding, wires its
 * buttons to ClickHandler, and watches the download work in WorkManager. A StateObserver in mode 1
 * receives every work carrying the download tag and swaps the update and cancel buttons. The
 * shared syncObserver in mode 2 is handed to update starts and reports a finished update. A mode 4
 * RefreshTask runs on BackgroundExecutor when the view is created, and again from the observers.
 * binding exists from onCreateView until onDestroy, and the mode 1 observer checks it for null.
 */
package app.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkManager;

import app.helpers2.AppUtils;
import app.task.RefreshTask;

import background.BackgroundExecutor;

import bindings.GuideUpdateBinding;

import com.velbevik.view.component.SquareTextView;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;
import com.tripmasters.guides.R;

import common.DetailClickListener;

import dialogs.BaseDialogFragment;

public class GuideUpdateFragment extends BaseDialogFragment{
	/**
	 * This mode 2 observer is shared with ClickHandler, so both update buttons report through one
	 * instance.
	 */
	public final StateObserver syncObserver = new StateObserver(this, 2);

	/**
	 * Null before onCreateView and after onDestroy.
	 */
	public GuideUpdateBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guide_update_sync_activity, container, false);
		// id always holds the view looked up last, so the exception names the first one missing;
		// if detailBtn is absent, the message ends with detailBtn's resource name.
		int id = R.id.TextViewStyleBase;
		TextViewStyleBase cancelBtn = (TextViewStyleBase) bindings.ViewBindings.findChildViewById(view, R.id.TextViewStyleBase);
		if (cancelBtn != null) {
			id = R.id.backBtnFragment;
			FragmentContainerView backBtnFragment = (FragmentContainerView) bindings.ViewBindings.findChildViewById(view, R.id.backBtnFragment);
			if (backBtnFragment != null) {
				id = R.id.cancelBtn;
				cancelBtn = (TextViewStyleBase) bindings.ViewBindings.findChildViewById(view, R.id.cancelBtn);
				if (cancelBtn != null) {
					id = R.id.detailBtn;
					TextViewStyleBase detailBtn = (TextViewStyleBase) bindings.ViewBindings.findChildViewById(view, R.id.detailBtn);
					if (detailBtn != null) {
						id = R.id.itemToBeShareTV;
						SquareTextView itemToBeShareTV = (SquareTextView) bindings.ViewBindings.findChildViewById(view, R.id.itemToBeShareTV);
						if (itemToBeShareTV != null) {
							id = R.id.itemToShareLayout;
							LinearLayout itemToShareLayout = (LinearLayout) bindings.ViewBindings.findChildViewById(view, R.id.itemToShareLayout);
							if (itemToShareLayout != null) {
								id = R.id.lastUpdateTV;
								TextViewStyleBase lastUpdateTV = (TextViewStyleBase) bindings.ViewBindings.findChildViewById(view, R.id.lastUpdateTV);
								if (lastUpdateTV != null) {
									id = R.id.shareBtn;
									TextViewStyleBase shareBtn = (TextViewStyleBase) bindings.ViewBindings.findChildViewById(view, R.id.shareBtn);
									if (shareBtn != null) {
										id = R.id.top_bar_layout;
										FrameLayout topBarLayout = (FrameLayout) bindings.ViewBindings.findChildViewById(view, R.id.top_bar_layout);
										if (topBarLayout != null) {
											id = R.id.updateTB;
											TextViewStyleBase updateTB = (TextViewStyleBase) bindings.ViewBindings.findChildViewById(view, R.id.updateTB);
											if (updateTB != null) {
												// The root of the layout must be a LinearLayout, or
												// this cast throws.
												LinearLayout rootView = (LinearLayout) view;
												// backBtnFragment, itemToShareLayout and
												// topBarLayout only have to exist; the binding keeps
												// six views.
												GuideUpdateBinding binding1 = new GuideUpdateBinding();
												binding1.cancelBtn = cancelBtn;
												binding1.detailBtn = detailBtn;
												binding1.itemToBeShareTV = itemToBeShareTV;
												binding1.lastUpdateTV = lastUpdateTV;
												binding1.shareBtn = shareBtn;
												binding1.updateTB = updateTB;
												binding = binding1;
												return rootView;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ";
		throw new NullPointerException(message.concat(view.getResources().getResourceName(id)));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		binding = null;
	}

	@Override
	public final void onPositiveBtnClick(int viewID, String title, Object object) {
		// Only viewID 57900 enqueues all workers; the mode 0 observer then reruns the refresh once
		// the work is enqueued.
		if (viewID == 57900) {
			AppUtils.enqueueAllWorkers(false, getViewLifecycleOwner(), new StateObserver(this, 0), getContext());
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextViewStyleBase) binding.cancelBtn).setOnClickListener(new ClickHandler(this, 0));
		StateObserver observer = new StateObserver(this, 1);
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		WorkManager workManager = WorkManager.getInstance(getContext());
		// Built from the same 2020 value and worker class that GuideDownloadDialog passes when it
		// builds its request.
		String tag = BaseWorker.buildTag(2020, DownloadWorker.class);
		// Every work carrying the tag, observed for as long as the view lives.
		workManager.getWorkInfosByTagLiveData(tag).observe(viewLifecycleOwner, observer);
		((TextViewStyleBase) binding.updateTB).setOnClickListener(new ClickHandler(this, 1));
		((TextViewStyleBase) binding.shareBtn).setOnClickListener(new ClickHandler(this, 2));
		((TextViewStyleBase) binding.detailBtn).setOnClickListener(new ClickHandler(this, 3));
		// The mode 4 refresh starts at once on BackgroundExecutor, without waiting for any work
		// change.
		BackgroundExecutor.execute(new RefreshTask(this, 4));

		DetailClickListener.trackScreen(getContext(), "Update sync");
	}
}
