/*
 * Shows the journal as a list of entries and drives its photo, album, video and note actions,
 * pull-to-refresh sync and the publish button. onViewCreated wires the views and subscribes three
 * observers. The entries live data feeds the adapter, the publish live data feeds syncObserver,
 * and the activity-wide journal event live data feeds guideObserver, which can switch edit mode.
 * enqueueSyncWork chains journal and picture sync workers, whose WorkInfo updates come back
 * through a JournalObserver to onSyncWorkUpdated. Most list and publish reloads are submitted to
 * BackgroundExecutor, and onDestroy clears the view, launcher and observer fields.
 */
package journal;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import binding.AdapterObserver;

import callbacks.FragmentCallback;

import checkin.CheckInUrlResolver;

import subjects.ClickHandler;

import com.velbevik.view.adapter.decorator.UtilsRecyclerView.SpeedyLinearLayoutManager;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.SyncJournalPictureWorker;
import com.velbevik.workers.app.SyncJournalWorker;
import com.tripmasters.guides.R;

import common.ViewUtils;

import decoration.SectionDecoration;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogListener;

import androidx.activity.result.ActivityResultLauncher;

import entries.JournalEntriesLiveData;
import entries.JournalEntriesViewModel;

import events.JournalEvent;
import events.JournalEventLiveData;
import events.JournalEventViewModel;

import fab.FabMenu;

import feedback.Snackbars;

import helpers.LocaleHelper;
import helpers.StringUtils;

import jobs.FragmentJob;

import listeners.DataChangeListener;

import listing.JournalAdapter;

import livedata.EventLiveData;

import app.helpers2.AppUtils;

import notes.JournalEntryListener;

import observers.FragmentObserver;

import app.util3.SwitchableTask;

import pickers.DateFormats;

import pictures.PictureImport;

import progress.ProgressDialogs;

import publish.PublishLiveData;
import publish.PublishViewModel;

import refresh.RefreshTask;

import runnables.FragmentRunnable;

import tasks.BackgroundExecutor;

import app.transport.TransportRefreshTask;

import viewmodel.BaseViewModel;
import viewmodel.ViewModels;

import java.util.Map;

public final class JournalFragment extends BaseFragment implements JournalEntryListener, DataChangeListener, ConfirmDialogListener, androidx.lifecycle.LifecycleScreen {
    public ActivityResultLauncher pickFromAlbumLauncher;
    public ActivityResultLauncher captureVideoLauncher;
    public View publishButton;
    public PublishViewModel publishViewModel;
    public SwipeRefreshLayout refreshLayout;
    public FabMenu shadowOverlay;
    /**
     * Read from the isEditMode argument in onCreate and overwritten by journal events of type 1.
     * While true, entry dialogs do not open, the fab menu is hidden and updatePublishButton hides
     * a visible publish button.
     */
    public boolean isEditMode;
    public JournalEntriesViewModel journalViewModel;
    public JournalEventViewModel guideViewModel;
    public RecyclerView recyclerView;
    public int columnCount;
    public SwitchableTask photoPicker;
    /**
     * Observes the publish live data from onViewCreated, and onDestroy removes it from
     * publishViewModel before nulling it.
     */
    public FragmentObserver syncObserver = new FragmentObserver(this, 16);
    public JournalDialogLauncher dialogLauncher = new JournalDialogLauncher(this);
    /**
     * The type 0 observer for journal events. It is subscribed with the activity as lifecycle
     * owner, so it is not removed automatically when the fragment goes away.
     */
    public JournalObserver guideObserver = new JournalObserver(this, 0);

    /**
     * Called from the import task's onPostExecute. On success it notifies the parent with the new
     * entry id, reloads the list and runs the same FragmentJob as onViewCreated but with true. A
     * null result shows an error snackbar. A gone fragment returns before the try, so the progress
     * dialog is then left alone.
     */
    public static void onPictureImported(JournalFragment journalFragment, PictureImport result) {
        if (ViewUtils.isFragmentGone(journalFragment)) {
            return;
        }
        try {
            if (result != null) {
                journalFragment.notifyParentListener(result.entryId, true);
                journalFragment.loadJournalEntries();
                BackgroundExecutor.execute(new FragmentJob(4, journalFragment, true));
            } else {
                Snackbars.show(journalFragment.getView().findViewById(R.id.feedbackMessageCL), R.string.An_error_occurred_while_importing_the_picture___Please_try_again__);
            }
        } catch (Exception ignored) {
            // a failed import is dropped; the progress dialog is still hidden below
        } finally {
            ProgressDialogs.hide(journalFragment);
        }
    }

    @Override
    public final void onRetryRequested(int i, int i3) {
        // 53 matches the dialog id shown by syncIfConnected when sync is not allowed, so a retry
        // on that dialog runs the checks again.
        if (i == 53) {
            syncIfConnected();
        }
    }

    @Override
    public final void onDataChanged() {
        loadJournalEntries();
        updatePublishButton();
    }

    @Override
    public final void notifyParentListener(String str, boolean z) {
        // The parent fragment takes precedence over the activity. If neither implements
        // JournalEntryListener, the notice is dropped.
        if (getParentFragment() instanceof JournalEntryListener) {
            ((JournalEntryListener) getParentFragment()).notifyParentListener(str, z);
        } else if (getActivity() instanceof JournalEntryListener) {
            ((JournalEntryListener) getActivity()).notifyParentListener(str, z);
        }
    }

    @Override
    public final void initViewModels() {
        super.initViewModels();
        // Each callback gets its own JournalClickListener type so onActivityResult can tell a
        // photo (0), album (1) and video (2) result apart.
        this.photoPicker = new SwitchableTask(new JournalClickListener(this, 0), this);
        this.pickFromAlbumLauncher = ViewUtils.registerForResult(new JournalClickListener(this, 1), this);
        this.captureVideoLauncher = ViewUtils.registerForResult(new JournalClickListener(this, 2), this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isEditMode = ViewUtils.getBoolean(getArguments(), "isEditMode");
        this.columnCount = LocaleHelper.getColumnCount(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.journal_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.publishButton = null;
        this.refreshLayout = null;
        FabMenu fabMenu = this.shadowOverlay;
        if (fabMenu != null) {
            fabMenu.release();
            this.shadowOverlay = null;
        }
        this.recyclerView = null;
        // The picker task and both launchers are released or unregistered before their fields are
        // nulled, so no registration keeps a callback that points at this fragment.
        SwitchableTask.release(this.photoPicker);
        this.photoPicker = null;
        ViewUtils.unregister(this.pickFromAlbumLauncher);
        this.pickFromAlbumLauncher = null;
        ViewUtils.unregister(this.captureVideoLauncher);
        this.captureVideoLauncher = null;
        BaseViewModel viewModel = this.publishViewModel;
        if (viewModel != null) {
            viewModel.removeObserver(this.syncObserver);
            this.publishViewModel = null;
        }
        this.syncObserver = null;
        this.dialogLauncher = null;
        // The event view model is scoped to the activity, so without this removal guideObserver
        // would keep getting events after the fragment is destroyed.
        ViewModels.removeObserver(this.guideViewModel, this.guideObserver);
        this.guideViewModel = null;
        this.guideObserver = null;
    }

    @Override
    public final void onPositiveBtnClick(int i, String str, Object obj) {
        super.onPositiveBtnClick(i, str, obj);
        SwitchableTask.isActiveTab(i, this.photoPicker, this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.publishButton = view.findViewById(R.id.publishButtonTV);
        this.publishButton.setOnClickListener(new ClickHandler(this, 15));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        StringUtils.styleRefreshLayout(swipeRefreshLayout);
        this.refreshLayout = swipeRefreshLayout;
        // Type 3 only uses onRefresh.
        this.refreshLayout.setOnRefreshListener(new JournalClickListener(this, 3));
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        this.recyclerView = recyclerView2;
        Context context = getContext();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new SpeedyLinearLayoutManager(context));
        recyclerView2.addItemDecoration(new SectionDecoration(new FragmentCallback(this, 24), getContext()), -1);
        // With no item animator, reloads replace rows without change animations.
        recyclerView2.setItemAnimator(null);
        JournalAdapter journalAdapter = new JournalAdapter(this.dialogLauncher);
        AdapterObserver adapterObserver = new AdapterObserver(this, journalAdapter, 5);
        JournalEntriesViewModel entriesViewModel = (JournalEntriesViewModel) ViewUtils.getViewModel(JournalEntriesViewModel.class, this);
        ((JournalEntriesLiveData) entriesViewModel.getLiveData(true)).observe(getViewLifecycleOwner(), adapterObserver);
        this.journalViewModel = entriesViewModel;
        this.recyclerView.setAdapter(journalAdapter);
        this.shadowOverlay = new FabMenu(view.findViewById(R.id.shadowView), view, getContext());
        // Type 4 only uses onItemClick, which receives the tapped title or row view.
        this.shadowOverlay.clickListener = new JournalClickListener(this, 4);
        FragmentObserver fragmentObserver = this.syncObserver;
        PublishViewModel publishVm = (PublishViewModel) ViewUtils.getViewModel(PublishViewModel.class, this);
        ((PublishLiveData) publishVm.getLiveData(true)).observe(this, fragmentObserver);
        this.publishViewModel = publishVm;
        JournalObserver journalObserver = this.guideObserver;
        JournalEventViewModel eventViewModel = (JournalEventViewModel) ViewUtils.getActivityViewModel(JournalEventViewModel.class, getActivity());
        ((JournalEventLiveData) eventViewModel.getLiveData(true)).observe(getActivity(), journalObserver);
        this.guideViewModel = eventViewModel;
        loadJournalEntries();
        loadJournalEntries();
        // The same FragmentJob type runs after a successful import, there with true as its flag.
        BackgroundExecutor.execute(new FragmentJob(4, this, false));
    }

    /**
     * There are three outcomes. Offline stops the spinner. Online but with sync not allowed stops
     * the spinner and shows confirm dialog 53, whose retry comes back here. Otherwise a runnable
     * is posted and the spinner is left running for the work updates to stop.
     */
    public final void syncIfConnected() {
        if (AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, this)) {
            if (LocaleHelper.isSyncAllowed(getContext())) {
                BackgroundExecutor.post(new FragmentRunnable(this, 14));
                return;
            }
            this.refreshLayout.setRefreshing(false);
            ConfirmDialog.show(53, 53, getChildFragmentManager());
            return;
        }
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * Chains a journal sync, a picture sync and another journal sync, all given the same input
     * flags, under one unique name. With ExistingWorkPolicy.KEEP, a request made while an
     * unfinished chain of that name exists is ignored. The WorkInfo list is observed with a type 1
     * JournalObserver tied to this fragment before enqueueing. Nothing happens if the fragment has
     * no context.
     */
    public final void enqueueSyncWork() {
        JournalObserver journalObserver = new JournalObserver(this, 1);
        Context context = ViewUtils.getContextOrNull(this);
        if (context != null) {
            Data.Builder inputDataBuilder = new Data.Builder();
            Boolean bool = Boolean.TRUE;
            inputDataBuilder.putBoolean("au_sync_j", bool);
            inputDataBuilder.putBoolean("pub_j", bool);
            inputDataBuilder.putBoolean("dl_pic", bool);
            WorkContinuation continuation = WorkManager.getInstance(context).beginUniqueWork(BaseWorker.uniqueWorkName(context, SyncJournalWorker.class, ""), ExistingWorkPolicy.KEEP, BaseWorker.buildRequest(2016, true, SyncJournalWorker.class, inputDataBuilder)).then(BaseWorker.buildRequest(20167, true, SyncJournalPictureWorker.class, inputDataBuilder)).then(BaseWorker.buildRequest(2016, true, SyncJournalWorker.class, inputDataBuilder));
            continuation.getWorkInfosLiveData().observe(this, journalObserver);
            continuation.enqueue();
        }
    }

    public final void onSyncWorkUpdated(WorkInfo workInfo) {
        if (!ViewUtils.isFragmentGone(this)) {
            WorkInfo.State state = workInfo.getState();
            if (this.refreshLayout != null) {
                // While the work is enqueued or running, the spinner shows only if
                // CheckInUrlResolver.shouldShowRefresh allows it; a finished state stops it.
                if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) {
                    this.refreshLayout.setRefreshing(CheckInUrlResolver.shouldShowRefresh(getContext()));
                } else if (state.isFinished()) {
                    this.refreshLayout.setRefreshing(false);
                }
            }
            Data inputData = workInfo.getOutputData();
            Data inputData2 = workInfo.getProgress();
            // While the work runs, HAS_GUIDE is read from the work's progress. After it finishes, HAS_GUIDE
            // is read from its output data. The fab menu is rebuilt only when the flag is present.
            if (state == WorkInfo.State.RUNNING && inputData2.hasKeyWithValueOfType("HAS_GUIDE", Boolean.class)) {
                updateFabVisibility(inputData2.getBoolean("HAS_GUIDE", false));
                this.refreshLayout.setRefreshing(CheckInUrlResolver.shouldShowRefresh(getContext()));
                if (state.isFinished()) {
                    loadJournalEntries();
                }
            } else if (state.isFinished()) {
                if (inputData.hasKeyWithValueOfType("HAS_GUIDE", Boolean.class)) {
                    updateFabVisibility(inputData.getBoolean("HAS_GUIDE", false));
                }
                loadJournalEntries();
            }
            // Only a successful run posts a type 3 event to the activity-wide event live data and
            // refreshes the publish button.
            if (state == WorkInfo.State.SUCCEEDED) {
                EventLiveData eventLiveData = (JournalEventLiveData) ((JournalEventViewModel) ViewUtils.getActivityViewModel(JournalEventViewModel.class, getActivity())).getLiveData(false);
                JournalEvent event = new JournalEvent(3);
                DateFormats.ensureInitialized();
                eventLiveData.postEvent(event);
                updatePublishButton();
            }
        }
    }

    /**
     * Stops the spinner and hides the whole fab menu in edit mode. The item list is rebuilt from
     * scratch: album and note always, photo only when CheckInUrlResolver.canTakePhoto allows it,
     * and check-in only when z is true. If the view, menu or context is missing, the rebuild is
     * skipped but the publish button is still refreshed.
     */
    public final void updateFabVisibility(boolean z) {
        this.refreshLayout.setRefreshing(false);
        this.shadowOverlay.setMenuVisibility(this.isEditMode ? View.GONE : View.VISIBLE);
        View view = getView();
        FabMenu fabMenu = this.shadowOverlay;
        Context context = getContext();
        if (!(view == null || fabMenu == null || context == null)) {
            fabMenu.items.clear();
            if (CheckInUrlResolver.canTakePhoto(context)) {
                fabMenu.addItem(view.findViewById(R.id.fabTakePhotoTitleTV), view.findViewById(R.id.fabTakePhotoLL));
            }
            fabMenu.addItem(view.findViewById(R.id.fabFromAlbumTitleTV), view.findViewById(R.id.fabFromAlbumLL));
            fabMenu.addItem(view.findViewById(R.id.fabWriteNoteTitleTV), view.findViewById(R.id.fabWriteNoteLL));
            if (z) {
                fabMenu.addItem(view.findViewById(R.id.fabCheckInTitleTV), view.findViewById(R.id.fabCheckInLL));
            }
        }
        updatePublishButton();
    }

    /**
     * Submits a reload carrying the current edit mode and the context held by the entries live
     * data. The task is given the same live data that the adapter observer watches.
     */
    public final void loadJournalEntries() {
        BaseViewModel viewModel = this.journalViewModel;
        boolean z = this.isEditMode;
        JournalEntriesLiveData liveData = (JournalEntriesLiveData) viewModel.getLiveData(false);
        Context context = liveData.context;
        BackgroundExecutor.submit(new TransportRefreshTask(liveData, z, context, 4));
    }

    public final void updatePublishButton() {
        // In edit mode a visible publish button is hidden. In every other case, including edit
        // mode with the button already hidden, a RefreshTask recomputes the publish live data.
        if (this.isEditMode && this.publishButton.getVisibility() == View.VISIBLE) {
            this.publishButton.setVisibility(View.GONE);
        } else {
            PublishLiveData liveData = (PublishLiveData) this.publishViewModel.getLiveData(false);
            BackgroundExecutor.submit(new RefreshTask(liveData, 9));
        }
    }
}
