/*
 * Builds and runs a trip's entry screen. onCreateValidate inflates a pull-to-refresh layout and
 * checks it, wires the header, list, floating buttons and location rows, and starts observing
 * voyage data, a data subscription and the unique TripSync work. Progress from that work reaches
 * handleWorkInfo, which reacts by the "KEY_MODE" integer and usually ends with some mix of
 * hideLoading, stopHeaderAnimation and dispatchAction(5). Location callbacks and dialog buttons
 * are routed by request_mode_ codes, and the seven ActionPrompt fields are always passed to the
 * shared button handlers in one fixed order. onDestroy releases and nulls nearly every reference
 * the other methods read.
 */
package com.velbevik.view.travel.destination

import account.AccountPrompt
import activities.ActivityUtils
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.SwipeRefreshMotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.TripEntryScrollListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.browse.map.TaskDispatcher
import app.holder.ViewHolder
import app.share.TripShareTask
import app.tripentry.TripHolder
import bindings.ViewBindings
import com.google.android.material.datepicker.TripEntryViews
import com.velbevik.view.BaseActivity
import com.velbevik.view.component.IconTextView
import com.velbevik.view.component.ImageViewWithCallBack
import com.velbevik.view.component.LinearLayoutWithAutoChildEnableMode
import com.velbevik.view.component.SwitchButton
import com.velbevik.view.component.SwitchButtonSmall
import com.velbevik.view.component.items.BorderItemCardView
import com.velbevik.view.component.list.StickyListHeadersRecyclerGridView
import com.velbevik.view.component.police.TextViewStyleBase
import com.velbevik.view.component.waiting.DotProgressView
import com.velbevik.view.settings.app.GeneralSettingsFragment
import com.velbevik.view.travel.destination.document.TripDocumentActivity
import com.velbevik.view.travel.segment.item.AddTripItemFragment
import com.velbevik.view.travel.trip.activity.TripActivity
import com.velbevik.workers.BaseWorker
import com.velbevik.workers.app.DeleteTravelDataWorker
import com.velbevik.workers.app.DownloadWorker
import com.velbevik.workers.travel.PeriodicTripSyncWorker
import com.tripmasters.guides.R
import common.ViewCompatUtils
import contracts.ResultContract
import dialogs.DialogUtils
import dialogs.MessageDialog
import documents.DocumentListener
import entrylist.TripEntryAdapter
import feedback.MessageBar
import formatting.UiHelpers
import geo.GeoPoint
import guide.GuideLocationDialog
import header.TripHeaderController
import headertint.HeaderTint
import headertint.HeaderTintTarget
import helpers.EventTracker
import helpers.ScreenTracker
import helpers.UiUtils
import helpers.UserPreferences
import imageloading.ImageLoaderSession
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import launch.ActivityStarter
import launch.LocationResultTask
import listeners.TripItemListener
import loading.LoadingIndicator
import messages.MessageTask
import model.DataSubscription
import motion.HeaderTransitionListener
import observer.WorkInfoObserver
import parking.ParkingDialog
import parking.ParkingListener
import photos.Photo
import photos.PhotoListener
import photoviewer.PhotoViewer
import preferences.AppPreferences
import prompts.ActionPrompt
import refresh.RefreshListener
import results.ResultLauncher
import session.TripSession
import sharing.ShareListener
import ship.ShipDialog
import sync.TripSync
import threads.TaskExecutor
import tripactions.TripActions
import tripentry.TripEntryCallback
import tripentry.TripEntryClickListener
import tripentry.TripEntryItemListener
import tripentry.TripEntryItemTask
import tripentry.TripEntryListener
import tripentry.TripEntryPortTask
import tripentry.TripEntryPromptAction
import tripentry.TripEntryPromptCallback
import tripentry.TripEntryPromptListener
import voyage.VoyageLiveData
import voyage.VoyageViewModel
import voyagetasks.VoyageUpdateTask
import androidx.work.Constraints
import androidx.work.Data
import work.InputDataBuilder
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * Implements six listener interfaces so that collaborators built with this can call back into it.
 * Most nullable vars below are assigned in onCreateValidate or setupActivityResult and set to null
 * in onDestroy. Code that runs after destruction therefore sees nulls, and the methods that use !!
 * on them would throw.
 */
class TripEntryActivity : BaseActivity(), TripItemListener, RefreshListener, ParkingListener,
    ShareListener, PhotoListener, DocumentListener {
    /**
     * Holds the views picked out in onCreateValidate. Its slots are loosely typed, so each use
     * casts them back to the concrete class. hideLoading, refreshTripData and the other methods
     * that use !! on it must run before onDestroy clears it.
     */
    var viewHolder: TripEntryViews? = null
    /**
     * Set by setupActivityResult with ResultContract(17). It is used by the 4400000 positive
     * button to open settings and is unregistered in onDestroy.
     */
    var sessionHandle: ResultLauncher? = null
    /**
     * The list's adapter. The Edit option turns its isEditMode on, and the back-stack listener
     * turns it off when the stack is empty.
     */
    var listAdapter: TripEntryAdapter? = null

    /**
     * onResume dispatches action 5 only while this is non-null. dispatchAction reads it with !!,
     * so that method throws once onDestroy has nulled it.
     */
    var voyageDataSource: VoyageViewModel? = null
    /**
     * Opened in onCreateValidate with TripEntryCallback selector 2 and handed to
     * DataSubscription.unsubscribe in onDestroy.
     */
    var travelDataSource: DataSubscription? = null
    /**
     * The WorkInfo LiveData for the unique TripSync work. refreshTask observes it, and onDestroy
     * removes this activity's observers from it.
     */
    var tripViewModel: LiveData<*>? = null

    /**
     * Owns the header views, the animators and the trip session. updateHeaderColor,
     * stopHeaderAnimation and the location branches read it, and onDestroy takes its parts apart
     * one by one.
     */
    var tripHeaderController: TripHeaderController? = null

    /**
     * Seven prompts are built at the end of onCreateValidate, with first numbers 20 to 80 in steps
     * of 10. Buttons show them through these fields. The three button handlers always receive them
     * in the order first, third, second, fourth, fifth, sixth, seventh.
     */
    var firstPrompt: ActionPrompt? = null
    var secondPrompt: ActionPrompt? = null
    var thirdPrompt: ActionPrompt? = null
    var fourthPrompt: ActionPrompt? = null
    var fifthPrompt: ActionPrompt? = null
    var sixthPrompt: ActionPrompt? = null
    var seventhPrompt: ActionPrompt? = null

    /**
     * Only onPause reads this. When it is true, the header motion progress and the list scroll
     * offset are stored before the screen pauses.
     */
    var restoreScrollState: Boolean = false
    /**
     * Both are passed unchanged to GuideLocationDialog when a 724 location arrives. This class
     * only reads them.
     */
    var lastLocation: Location? = null
    var tripIdentifier: String? = null

    /**
     * Created with the object, so it already exists when onCreateValidate observes the TripSync
     * LiveData with it. Its callback carries selector NONE_CODE, which is 0.
     */
    var refreshTask: WorkInfoObserver? = WorkInfoObserver(TripEntryCallback(this, NONE_CODE))

    /**
     * This instance and refreshListener are separate TripEntryListener objects given to
     * TripHeaderController. The insets and pull-to-refresh listeners set in onCreateValidate are
     * further new instances, not these.
     */
    var swipeListener: TripEntryListener? =
        TripEntryListener(this)

    var refreshListener: TripEntryListener? =
        TripEntryListener(this)

    /**
     * The same item listener goes to both the list adapter and TripHeaderController. onDestroy
     * drops only this reference.
     */
    var workInfoObserver: TripEntryItemListener? = TripEntryItemListener(this)

    /**
     * Passed to TripHeaderController. firstPrompt gets its own new TripEntryPromptListener instead
     * of this one.
     */
    var activityResultLauncher : TripEntryPromptListener? =
        TripEntryPromptListener(this)

    /**
     * Works in a fixed order. It inflates and checks the views, fills viewHolder, sets the content
     * view and wires the listeners. It then sets up the list and header, starts the observers, may
     * start a TripSync load, schedules the periodic sync if none is scheduled, and last builds the
     * prompts.
     */
    override fun onCreateValidate(savedInstanceState: Bundle?) {
        super.onCreateValidate(savedInstanceState)

        // Every required child view must exist, as in generated view binding code
        fun requireChild(parent: View, id: Int): View {
            // Searches only below the given parent. Views inside an include are found from the
            // include's root, for example activeSB from downloadOptionInc.
            val child: View? = ViewBindings.findChildViewById(parent, id)
            return child
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }

        val layoutInflater = layoutInflater
        // Inflated without a parent. It becomes the activity's content at setContentView below.
        val trip_entry_activity =
            layoutInflater.inflate(R.layout.trip_entry_activity, null, false) as SwipeRefreshLayout

        val downloadOptionInc = requireChild(trip_entry_activity, R.id.downloadOptionInc)
        val activeSB = requireChild(downloadOptionInc, R.id.activeSB) as SwitchButtonSmall
        // Views whose result is not kept are still looked up and cast. A missing id fails here
        // with NullPointerException, and a view of another class fails with ClassCastException,
        // instead of failing later in use.
        requireChild(downloadOptionInc, R.id.titleTV) as TextViewStyleBase
        requireChild(downloadOptionInc, R.id.topShadowViewIV) as AppCompatImageView
        // The cast result is not used; the line only checks the include root's type after its
        // children were found.
        downloadOptionInc as LinearLayout

        val fabParentID = requireChild(trip_entry_activity, R.id.fabParentID)
        val fabAddLL = requireChild(fabParentID, R.id.fabAddLL) as FrameLayout
        requireChild(fabParentID, R.id.fabAddTitleTV) as TextViewStyleBase
        requireChild(fabParentID, R.id.fabBarrier) as Barrier
        val fabEditLL = requireChild(fabParentID, R.id.fabEditLL) as FrameLayout
        requireChild(fabParentID, R.id.fabEditTitleTV) as TextViewStyleBase
        requireChild(fabParentID, R.id.fabIconTV) as IconTextView
        // mainFABLL is looked up after this cast. The lookup starts from fabParentID either way,
        // so the order does not change what is found.
        fabParentID as ConstraintLayout
        val mainFABLL = requireChild(fabParentID, R.id.mainFABLL) as FrameLayout

        requireChild(trip_entry_activity, R.id.fakeHeaderBkgLL) as AppCompatImageView
        requireChild(trip_entry_activity, R.id.feedbackMessageCL) as CoordinatorLayout
        requireChild(trip_entry_activity, R.id.fragment_notification) as FragmentContainerView
        requireChild(trip_entry_activity, R.id.groupInfoLL) as FrameLayout
        requireChild(trip_entry_activity, R.id.groupInfoNameTV) as TextViewStyleBase
        // Kept as a plain View: only its presence is checked, not its class.
        val hackFakeBkg = requireChild(trip_entry_activity, R.id.hack_fake_bkg)
        requireChild(trip_entry_activity, R.id.headerLogoIV) as ImageViewWithCallBack
        val loadingViewProgress =
            requireChild(trip_entry_activity, R.id.loadingViewProgress) as DotProgressView
        requireChild(trip_entry_activity, R.id.menuItemContainerLL) as LinearLayout
        val myTripLL =
            requireChild(trip_entry_activity, R.id.myTripLL) as LinearLayoutWithAutoChildEnableMode
        requireChild(trip_entry_activity, R.id.myTripTitleTv) as TextViewStyleBase
        requireChild(trip_entry_activity, R.id.pictureVP) as ViewPager2
        val recyclerViewList =
            requireChild(trip_entry_activity, R.id.recyclerViewList) as StickyListHeadersRecyclerGridView
        requireChild(trip_entry_activity, R.id.rememberLocationBarrier) as Barrier

        // Each location row is searched for its buttons and switch before its own LinearLayout
        // cast, like the includes above.
        val remember_location_ll = requireChild(trip_entry_activity, R.id.remember_location_ll)
        val directionToTravelLocationBtn = requireChild(remember_location_ll, R.id.directionToTravelLocationBtn) as TextViewStyleBase
        requireChild(remember_location_ll, R.id.rememberLocationBtn) as TextViewStyleBase
        requireChild(remember_location_ll, R.id.rememberLocationSB) as SwitchButton
        remember_location_ll as LinearLayout

        val rememberShipLocationLL = requireChild(trip_entry_activity, R.id.rememberShipLocationLL)
        val directionToShipBtn = requireChild(rememberShipLocationLL, R.id.directionToShipBtn) as TextViewStyleBase
        val rememberShipBtn = requireChild(rememberShipLocationLL, R.id.rememberShipBtn) as TextViewStyleBase
        requireChild(rememberShipLocationLL, R.id.remenberShipLocationSB) as SwitchButton
        rememberShipLocationLL as LinearLayout

        val settingTv = requireChild(trip_entry_activity, R.id.settingTv) as IconTextView
        val shadowView = requireChild(trip_entry_activity, R.id.shadowView)
        val shareTravelTV = requireChild(trip_entry_activity, R.id.shareTravelTV) as IconTextView
        requireChild(trip_entry_activity, R.id.spaceBottomDateTV) as Space

        val stickyDocumentInc = requireChild(trip_entry_activity, R.id.stickyDocumentInc)
        requireChild(stickyDocumentInc, R.id.iconSubject1ITV) as IconTextView
        requireChild(stickyDocumentInc, R.id.nameTV) as TextViewStyleBase
        stickyDocumentInc as BorderItemCardView

        requireChild(trip_entry_activity, R.id.titleDestinationTV) as TextViewStyleBase
        requireChild(trip_entry_activity, R.id.toolBarBarrier) as Barrier
        requireChild(trip_entry_activity, R.id.travelInfoBarrier) as Barrier
        val tripDestinationML =
            requireChild(trip_entry_activity, R.id.tripDestinationML) as SwipeRefreshMotionLayout
        requireChild(trip_entry_activity, R.id.uploadGuideBtn) as IconTextView
        requireChild(trip_entry_activity, R.id.yourTripTravelTV) as TextViewStyleBase

        // The holder fields root and refreshLayout both receive the inflated SwipeRefreshLayout
        // root. Later code reads refreshLayout when toggling the refresh spinner.
        viewHolder = TripEntryViews().apply {
            this.root = trip_entry_activity
            this.fakeBackground = hackFakeBkg
            this.loadingView = loadingViewProgress
            this.myTripRow = myTripLL
            this.list = recyclerViewList
            this.shadow = shadowView
            this.refreshLayout = trip_entry_activity
            this.header = tripDestinationML
        }

        // The root is attached only after the holder is filled, so everything that reads
        // viewHolder afterwards gets the views now on screen.
        setContentView(trip_entry_activity)

        (viewHolder!!.header as SwipeRefreshMotionLayout)
            .setTransitionListener(
                HeaderTransitionListener(
                    this,
                    3
                )
            )
        (viewHolder!!.list as StickyListHeadersRecyclerGridView).addOnScrollListener(
                TripEntryScrollListener(
                    this,
                    1
                )
            )
        // Window insets for the whole root go to one more TripEntryListener, built here rather
        // than taken from a field.
        ViewCompatUtils.setInsetsListener(
                viewHolder!!.root as SwipeRefreshLayout,
                TripEntryListener(
                    this
                )
            )
        (viewHolder!!.myTripRow as LinearLayoutWithAutoChildEnableMode).setOnClickListener(
                TripEntryClickListener(
                    this,
                    0
                )
            )
        // The documents card opens the trip's documents; the offline switch is TaskDispatcher kind 10
        // (its row holds this screen); the way and ship buttons ask their location prompts (741, 7472, 723).
        stickyDocumentInc.setOnClickListener { startActivity(Intent(this, TripDocumentActivity::class.java)) }
        activeSB.setOnClickListener {
            // Each click posts a new TaskDispatcher with a fresh ViewHolder whose item is a
            // TripHolder pointing at this activity, so no holder carries over between clicks.
            TaskExecutor.post(TaskDispatcher(ViewHolder().apply { item = TripHolder().also { it.activity = this@TripEntryActivity } }, this, 10))
        }
        directionToTravelLocationBtn.setOnClickListener { ActionPrompt.show(thirdPrompt, this) }
        directionToShipBtn.setOnClickListener { ActionPrompt.show(fifthPrompt, this) }
        // Each click handler reads its prompt field at click time, so these handlers work even
        // though the prompts are assigned only at the end of onCreateValidate.
        rememberShipBtn.setOnClickListener { ActionPrompt.show(secondPrompt, this) }
        // The settings button opens the app's settings over this screen.
        settingTv.setOnClickListener {
            // The fragment is added over android.R.id.content rather than replacing it and is put
            // on the back stack. Back removes it, and the back-stack listener below then sees the
            // count change.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GeneralSettingsFragment())
                .addToBackStack(null).commit()
        }
        // The header's share button shares the main trip (its destinations, dates and public page).
        shareTravelTV.setOnClickListener { TaskExecutor.post(TripShareTask(this, true, false)) }
        // The main button shows and hides its two options over the shade; Add opens the trip item
        // form, Edit turns the list's edit mode on (a row's tap is action 1) until the form closes.
        fun showFabOptions(shown: Boolean) =
            listOf(fabAddLL, fabEditLL, shadowView).forEach { it.visibility = if (shown) View.VISIBLE else View.GONE }
        // Toggles by the Add option's visibility. If Add is VISIBLE, all three views go GONE;
        // otherwise all three become VISIBLE. Add, Edit and the shade therefore always change
        // together.
        mainFABLL.setOnClickListener { showFabOptions(fabAddLL.visibility != View.VISIBLE) }
        // Hides the options first, then passes null arguments to openItemForm, which is its
        // new-item case.
        fabAddLL.setOnClickListener { showFabOptions(false); openItemForm(null) }
        // Edit only sets the adapter flag and adds no fragment. The flag stays on until the
        // back-stack count next becomes 0 in the listener below.
        fabEditLL.setOnClickListener { showFabOptions(false); listAdapter?.isEditMode = true }
        // Runs on every back-stack change. Edit mode is cleared only at count 0, so it stays on
        // while a settings or form fragment is still stacked.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) listAdapter?.isEditMode = false
        }

        val applicationContext = this.applicationContext
        // The same SwipeRefreshLayout as the root, read back from the holder slot that keeps it.
        val swipeRefreshLayout = viewHolder!!.refreshLayout as SwipeRefreshLayout

        UiUtils.styleRefreshLayout(swipeRefreshLayout)
        // Pull-to-refresh goes to a new TripEntryListener. This activity's own onRefresh calls
        // checkConnectionAndRefresh.
        swipeRefreshLayout.setOnRefreshListener(TripEntryListener(this))

        // Built with workInfoObserver, the item listener also given to the header controller, and
        // starts out of edit mode.
        val entryAdapter = TripEntryAdapter(workInfoObserver)
        entryAdapter.isEditMode = false
        listAdapter = entryAdapter
        (viewHolder!!.list as StickyListHeadersRecyclerGridView).adapter = entryAdapter
        (viewHolder!!.list as RecyclerView).apply {
            // Fixed size lets the RecyclerView skip measuring itself again when the adapter
            // contents change. The layout manager is vertical and not reversed.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            UiHelpers.addItemSpacing(this, applicationContext.resources, false, 34)
        }

        // Built from the listener fields created with the object, which are still non-null at this
        // point.
        tripHeaderController = TripHeaderController(
            workInfoObserver,
            activityResultLauncher,
            swipeListener,
            refreshListener,
            this@TripEntryActivity
        )

        // The voyage LiveData is observed with this activity as lifecycle owner, so LiveData
        // removes that observer itself at destruction. Only the view model reference is kept, for
        // dispatchAction.
        val voyageCallback = TripEntryCallback(this, 1)
        val viewModel = ActivityUtils.getViewModel(VoyageViewModel::class.java, this) as VoyageViewModel

        (viewModel.getData(true) as VoyageLiveData).observe(this, voyageCallback)
        voyageDataSource = viewModel

        travelDataSource = DataSubscription.subscribe(TripEntryCallback(this, 2), this)

        val applicationContext1 = this.applicationContext
        // Emits the WorkInfo list for every request under TripSync.WORK_NAME, and refreshTask
        // receives each change.
        val liveData = WorkManager.getInstance(applicationContext1)
            .getWorkInfosForUniqueWorkLiveData(TripSync.WORK_NAME)
        tripViewModel = liveData
        liveData.observe(this, refreshTask!!)

        // The extra defaults to true, so a load runs here only when the intent carries
        // FORCE_LOAD_O as false. For example, launch(activity, false, true) loads with the second
        // flag true, while an intent with no extras skips the load.
        if (!this.intent.getBooleanExtra(KEY_FORCE_LOAD_O, true)) {
            val forceReload = this.intent.getBooleanExtra(KEY_LOAD_MISC_DATA, false)

            // The seventh flag is true only when BaseWorker reports no running work. A create
            // during a running sync therefore passes false there.
            TripSync.load(
                false,
                forceReload,
                false,
                false,
                false,
                false,
                !BaseWorker.isRunning(applicationContext1, false),
                applicationContext1
            )
        }

        // The same 1268940 goes to BaseWorker.buildTag below. The scheduled-check and the tag must keep
        // the same value, or a second periodic request would be queued on every create.
        if (!BaseWorker.isScheduled(
                1268940,
                applicationContext1,
                PeriodicTripSyncWorker::class.java
            )
        ) {
            // KEEP leaves an already enqueued periodic request under the same unique name
            // untouched, so a second create that passes the scheduled check still leaves one
            // request.
            val existingPolicy = ExistingPeriodicWorkPolicy.KEEP
            // Stays empty, so the constraints carry no content URI triggers.
            val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
            val networkType = NetworkType.CONNECTED
            val workManager = WorkManager.getInstance(applicationContext1)
            val uniqueName = BaseWorker.uniqueWorkName(applicationContext1, PeriodicTripSyncWorker::class.java, " ")
            val intervalUnit = TimeUnit.HOURS
            // The builder keeps the interval at least 15 minutes and clamps the flex between 5
            // minutes and the interval.
            val builder = PeriodicWorkRequest.Builder(PeriodicTripSyncWorker::class.java, 1L, intervalUnit)

            val delayUnit = TimeUnit.MINUTES
            // currentTimeMillis plus initialDelay must still fit in a Long. Ten minutes is 600,000
            // ms, far below the limit, so the builder only throws if the delay grows.
            builder.setInitialDelay(10L, delayUnit)

            val taggedBuilder = builder.addTag(
                BaseWorker.buildTag(
                    1268940,
                    PeriodicTripSyncWorker::class.java
                )
            )
            // In WorkManager's constructor order the arguments are: network CONNECTED, no charging
            // or idle requirement, battery-not-low and storage-not-low required, -1 for both
            // trigger delays, and no URI triggers.
            val constraints = Constraints(
                networkType,
                false,
                false,
                true,
                true,
                -1L,
                -1L,
                triggers.toSet()
            )

            // The same builder object receives the constraints before build(), so the built
            // request carries the tag, delay and constraints.
            taggedBuilder.setConstraints(constraints)
            val periodicRequest = taggedBuilder.build()

            workManager.enqueueUniquePeriodicWork(uniqueName, existingPolicy, periodicRequest)
        }

        // The prompts are built last, after all click handlers are set. onDestroy releases each
        // one through ActionPrompt.release.
        firstPrompt = ActionPrompt(20, 2450000, true, TripEntryPromptListener(this), this)
        secondPrompt = ActionPrompt(30, 2460000, false, TripEntryPromptAction(this, 0), this)
        thirdPrompt = ActionPrompt(40, 2460000, false, TripEntryPromptAction(this, 1), this)
        fourthPrompt = ActionPrompt(50, 2460000, false, TripEntryPromptCallback(this, 1), this)
        fifthPrompt = ActionPrompt(60, 2460000, false, TripEntryPromptCallback(this, 2), this)
        sixthPrompt = ActionPrompt(70, 2460000, false, TripEntryPromptCallback(this, 3), this)
        seventhPrompt = ActionPrompt(80, 2460000, false, TripEntryPromptCallback(this, 0), this)

        // Records the screen under the name "Travel" once per create.
        ScreenTracker.trackScreen(this.applicationContext, "Travel")
    }

    /**
     * Does nothing before tripHeaderController exists or after onDestroy clears it. Action 1 posts
     * a TripEntryItemTask, but only while the activity is valid. Action 2 opens the item through
     * TripActions without that check. Any other action is ignored.
     */
    override fun onItemSelected(action: Int, section: Int, itemId: Int, name: String?, index: Int) {
        if (tripHeaderController != null) {
            if (action == 1) {
                val callback = TripEntryCallback(this, 0)
                if (!ActivityUtils.isInvalid(this)) {
                    TaskExecutor.post(TripEntryItemTask(this, name, itemId, section, index, callback, 0))
                    return
                }
            } else if (action == 2) {
                TripActions.openItem(name, itemId, section, index, TripEntryCallback(this, 0), this)
            }
        }
    }

    /** Opens the trip item form over this screen: a new item, or with args the item to edit. */
    fun openItemForm(args: Bundle?) {
        // The form is added and put on the back stack, so closing it pops back here and, at count
        // 0, also ends edit mode.
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AddTripItemFragment().apply { arguments = args })
            .addToBackStack(null).commit()
    }

    /**
     * Shows sixthPrompt, the prompt built with TripEntryPromptCallback selector 3.
     */
    override fun onPromptRequested() {
        ActionPrompt.show(sixthPrompt, this)
    }

    /**
     * Goes to TripActivity with false, the same call the 423 positive button makes.
     */
    override fun backButton() {
        TripActivity.start(false, this)
    }

    /**
     * flag is not used. The message is posted as a MessageTask only while the activity is valid.
     */
    override fun onMessage(message: String?, flag: Boolean) {
        if (ActivityUtils.isInvalid(this)) return

        TaskExecutor.post(MessageTask(message, this))
    }

    /**
     * Acts only on ENQUEUED and finished states. ENQUEUED shows the queued indicator. SUCCEEDED,
     * FAILED or CANCELLED hide it and reset loading. RUNNING and BLOCKED reach the empty branch.
     */
    override fun onCancelWorkChanged(workInfo: WorkInfo?) {
        if (ActivityUtils.isInvalid(this) || workInfo == null) return

        val state = workInfo.state
        when {
            state == WorkInfo.State.ENQUEUED -> LoadingIndicator.showQueued(this)

            state.isFinished() ->
            {
                LoadingIndicator.hide(this)
                resetLoadingState()
            }

            else -> { }
        }
    }

    /**
     * Drops the references this activity holds to views, controller parts, prompts and observers,
     * after super.onDestroy has run.
     */
    override fun onDestroy() {
        super.onDestroy()

        voyageDataSource = null
        // The list is cleared before the holder is nulled. Inside apply, this is still the old
        // holder when the field is set to null.
        viewHolder?.apply {
            UiUtils.clearRecyclerView(list as StickyListHeadersRecyclerGridView)
            viewHolder = null
        }
        // The adapter is released after the list is cleared, and only then is the field nulled.
        UiUtils.releaseAdapter(listAdapter)
        listAdapter = null

        // Each controller part is checked for null, has its inner references cleared and is then
        // nulled. The controller itself is nulled last.
        tripHeaderController?.apply {
            colorResolver = null
            progressAnimator = null
            listener = null
            // A session on the logo binding is released before the binding is dropped.
            logoBinding?.let { binding ->
                val session = binding.session as TripSession?
                if (session != null) {
                    session.release()
                    binding.session = null
                }
                logoBinding = null
            }
            // The scroll motion is stopped before its listener and the controller's reference are
            // cleared.
            scrollController?.let { controller ->
                controller.motion.stop()
                controller.listener = null
                scrollController = null
            }
            pictureHolder?.let { holder ->
                holder.d = null
                holder.b = null
                holder.c = null
                holder.a = null
                // The image loader session is released only if present, after the holder's other
                // slots are cleared.
                val imageLoader = holder.e as ImageLoaderSession?
                if (imageLoader != null) {
                    imageLoader.release()
                    holder.e = null
                }
                pictureHolder = null
            }
            menuBinding?.let { binding ->
                binding.label = null
                menuBinding = null
            }
            viewRefs?.let { refs ->
                refs.a = null
                refs.d = null
                refs.b = null
                refs.f = null
                refs.g = null
                refs.e = null
                refs.c = null
                refs.h = null
                viewRefs = null
            }
            if (pendingAction != null) {
                pendingAction = null
            }
            buttonsBinding?.let { binding ->
                binding.firstLabel = null
                binding.secondLabel = null
                binding.thirdLabel = null
                buttonsBinding = null
            }
            tintPublisher = null
            // The trip session is released here. From now on, the location branches and
            // onItemSelected find no controller.
            trip?.let { session ->
                session.release()
                trip = null
            }
            tripHeaderController = null
        }

        workInfoObserver = null
        activityResultLauncher = null

        swipeListener = null
        refreshListener = null

        DataSubscription.unsubscribe(travelDataSource)
        travelDataSource = null

        ActivityUtils.unregister(sessionHandle)
        sessionHandle = null

        // Every prompt is released and nulled. Any later button press passes nulls for all seven
        // to the ActionPrompt handlers.
        ActionPrompt.release(firstPrompt)
        firstPrompt = null
        ActionPrompt.release(secondPrompt)
        secondPrompt = null
        ActionPrompt.release(thirdPrompt)
        thirdPrompt = null
        ActionPrompt.release(fifthPrompt)
        fifthPrompt = null
        ActionPrompt.release(fourthPrompt)
        fourthPrompt = null
        ActionPrompt.release(sixthPrompt)
        sixthPrompt = null
        ActionPrompt.release(seventhPrompt)
        seventhPrompt = null

        // Removes every observer this activity holds on the TripSync LiveData, then drops it and
        // refreshTask.
        tripViewModel?.apply {
            removeObservers(this@TripEntryActivity)
            tripViewModel = null
        }

        refreshTask = null
    }

    /**
     * Reacts by request code after the base class has seen the location. 724 opens the guide
     * location dialog. 741 and 7472 post a LocationResultTask. 726 posts a port task. 720 and 723
     * open the parking and ship dialogs. Any other code does nothing.
     */
    override fun onLocationReceived(request_mode_: Int, location: Location?) {
        super.onLocationReceived(request_mode_, location)

        when (request_mode_) {
            724 -> {
                if (!ActivityUtils.isInvalid(this))
                    GuideLocationDialog.show(
                        location,
                        lastLocation,
                        tripIdentifier,
                        this
                    )
            }

            // Runs only while the header controller exists. The trip, and so its stored location,
            // may be null and is passed as is.
            741,
            7472 -> {
                if (tripHeaderController != null) {
                    val geo = GeoPoint.fromLocation(location)
                    val session = tripHeaderController!!.trip
                    val lastPoint = session?.location

                    if (!ActivityUtils.isInvalid(this))
                        TaskExecutor.post(
                            LocationResultTask(
                                this,
                                geo,
                                lastPoint,
                                request_mode_
                            )
                        )
                }
            }

            726 -> {
                // location is read with !!, so the 726, 720 and 723 branches throw if no location
                // arrives with their code.
                val lat = location!!.latitude
                val lng = location.longitude

                TaskExecutor.post(
                    TripEntryPortTask(
                        this,
                        lat,
                        lng
                    )
                )
            }

            720 -> {
                val lat = location!!.latitude
                val lng = location.longitude
                // The trip id, or -1 with no controller or trip. Only ids of 1 or more read a
                // saved time from "key.SAVE_TIME_" plus the id, defaulting to -1L. For example, id
                // 12 reads "key.SAVE_TIME_12", while id 0 passes -1L directly.
                val sequenceId: Int = tripHeaderController?.trip?.id ?: -1

                val applicationContext = this.applicationContext
                ParkingDialog.show(
                    lat,
                    lng,
                    if (sequenceId >= 1)
                        AppPreferences.getInstance(applicationContext).getLong(-1L, "key.SAVE_TIME_" + sequenceId)
                    else -1L,
                    supportFragmentManager
                )
            }

            723 -> {
                val lat = location!!.latitude
                val lng = location.longitude
                // Works like the parking branch, but the key prefix is "key.SAVE_TIME_T_TIME_", so
                // trip 12 reads "key.SAVE_TIME_T_TIME_12".
                val sequenceId: Int = tripHeaderController?.trip?.id ?: -1

                val applicationContext = this.applicationContext
                ShipDialog.show(
                    lat,
                    lng,
                    if (sequenceId >= 1)
                        AppPreferences.getInstance(applicationContext).getLong(-1L, "key.SAVE_TIME_T_TIME_" + sequenceId)
                    else -1L,
                    supportFragmentManager
                )
            }

            else -> { }
        }
    }

    /**
     * Only 720, 726 and 724 hide the indicator, the same three codes that show it in
     * onLocationWaitingStart. 741, 7472 and 723 get no indicator from this class.
     */
    override fun onLocationWaitingEnd(request_mode_: Int) {
        super.onLocationWaitingEnd(request_mode_)

        when (request_mode_) {
            720,
            726,
            724 -> LoadingIndicator.hide(this)
            else -> { }
        }
    }

    override fun onLocationWaitingStart(request_mode_: Int) {
        super.onLocationWaitingStart(request_mode_)

        // Shows the indicator, with 59600, for the three codes whose end hides it.
        when (request_mode_) {
            720,
            726,
            724 ->
                LoadingIndicator.show(59600, this)

            else -> { }
        }
    }

    /**
     * Every negative press first goes to ActionPrompt.handleNegative with all seven prompts, and
     * its result is not checked. After that, three codes get their own handling here.
     */
    override fun onNegativeBtnClick(request_mode_: Int, s: String?, o: Any?) {
        super.onNegativeBtnClick(request_mode_, s, o)

        ActionPrompt.handleNegative(
            request_mode_,
            this,
            firstPrompt,
            thirdPrompt,
            secondPrompt,
            fourthPrompt,
            fifthPrompt,
            sixthPrompt,
            seventhPrompt
        )

        // handleWorkInfo mode 554 passes this code to AccountPrompt.show. Cancelling then calls
        // onCancel on firstPrompt's listener if the prompt still exists.
        if (request_mode_ == 4440000) {
            firstPrompt?.apply {
                listener.onCancel()
            }

            return
        } else if (request_mode_ ==  R.string.Do_you_want_to_delete_guides_and_maps__) {
            // Declining the delete question logs an event with value false and content type
            // offline_data_download, then chains a delete request and a download request.
            val applicationContext = this.applicationContext
            val bundle = Bundle()
            bundle.putBoolean("value", false)
            bundle.putString("content_type", "offline_data_download")

            EventTracker.log(applicationContext, bundle)
            val notRequired = NetworkType.NOT_REQUIRED
            val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()

            // The delete and download requests each get a tag built from 2012 and their own worker
            // class.
            val deleteBuilder = OneTimeWorkRequest.Builder(DeleteTravelDataWorker::class.java)
                .addTag(
                    BaseWorker.buildTag(
                        2012,
                        DeleteTravelDataWorker::class.java
                    )
                )
            // The delete step needs no network and none of the four boolean requirements.
            val deleteConstraints = Constraints(
                notRequired,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                triggers.toSet()
            )
            deleteBuilder.setConstraints(deleteConstraints)
            val deleteRequest = deleteBuilder.build()

            val downloadBuilder = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .addTag(
                    BaseWorker.buildTag(
                        2012,
                        DownloadWorker::class.java
                    )
                )
            // Download input: KEY_AI4 and KEY_AI3 false, KEY_AI5 232. The positive branch builds
            // the same three values through InputDataBuilder.
            val inputValues = LinkedHashMap<String, Any>()
            inputValues["KEY_AI4"] = false
            inputValues["KEY_AI3"] = false
            inputValues["KEY_AI5"] = 232

            // The input Data is validated (its size) as it is built, before it is attached to the request.
            val inputData = Data.Builder().putAll(inputValues).build()

            downloadBuilder.setInputData(inputData)
            val connected = NetworkType.CONNECTED
            // Only the download step needs a connected network. As the second link of the chain,
            // it starts only after the delete request succeeds.
            val downloadConstraints = Constraints(
                connected,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                triggers.toSet()
            )
            downloadBuilder.setConstraints(downloadConstraints)
            val downloadRequest = downloadBuilder.build()

            // The chain is unique under the delete worker's name with KEEP. While an earlier chain
            // under that name is unfinished, the new one is dropped.
            WorkManager.getInstance(applicationContext)
                .beginUniqueWork(
                    BaseWorker.uniqueWorkName(applicationContext, DeleteTravelDataWorker::class.java, " "),
                    ExistingWorkPolicy.KEEP,
                    deleteRequest
                )
                .then(downloadRequest)
                .enqueue()

            return
        } else if (request_mode_ ==  R.string.Log_out_from_account) {
            // Declining the log-out question calls logout, and nothing else runs after it.
            logout()
            return
        }
    }

    /**
     * Only forwards to ActionPrompt.handleNeutral, with the seven prompts in the same order as the
     * other two button handlers.
     */
    override fun onNeutralBtnClick(request_mode_: Int, s: String?, o: Any?) {
        super.onNeutralBtnClick(request_mode_, s, o)

        ActionPrompt.handleNeutral(
            request_mode_,
            this,
            firstPrompt,
            thirdPrompt,
            secondPrompt,
            fourthPrompt,
            fifthPrompt,
            sixthPrompt,
            seventhPrompt
        )
    }

    /**
     * Pauses the header scroll motion. When restoreScrollState is true, it also stores the motion
     * progress as a float and the list's computed vertical scroll offset as an int, under two
     * fixed keys.
     */
    override fun onPause() {
        super.onPause()

        tripHeaderController?.scrollController?.motion?.paused = true

        val applicationContext = this.applicationContext
        if (restoreScrollState) {
            // Uses !!. The Android lifecycle always calls onPause before onDestroy, so the holder
            // is still set here.
            val holder = viewHolder!!
            val mL: MotionLayout = holder.header as SwipeRefreshMotionLayout
            val p = (holder.list as StickyListHeadersRecyclerGridView).computeVerticalScrollOffset()
            val progress = mL.progress

            val store = AppPreferences.getInstance(applicationContext)
            store.putFloat("KY_KEY_SCROLL_STATE_TRAVEL_2_0", progress)
            store.putInt(p, "KY_KEY_SCROLL_STATE_TRAVEL_2_1")
        }
    }

    /**
     * The shared handler goes first, and a true result consumes the press. Otherwise: 4440000
     * shows firstPrompt, the delete question starts only the download, 423 returns to
     * TripActivity, 57000 retries the sync, 4400000 opens settings, and 720 or 723 remember the
     * place.
     */
    override fun onPositiveBtnClick(request_mode_: Int, s: String?, o: Any?) {
        super.onPositiveBtnClick(request_mode_, s, o)

        if (ActionPrompt.handlePositive(
                request_mode_,
                this,
                firstPrompt,
                thirdPrompt,
                secondPrompt,
                fourthPrompt,
                fifthPrompt,
                sixthPrompt,
                seventhPrompt
            )
        ) return

        when (request_mode_) {
            4440000 -> {
                ActionPrompt.show(firstPrompt, this)
                return
            }

            // Unlike the negative branch, this logs no event and queues no delete request. The
            // download alone is built by BaseWorker.buildRequest with 2020 and true and is unique
            // under the "main_loader" name with KEEP.
            R.string.Do_you_want_to_delete_guides_and_maps__ -> {
                val applicationContext = this.applicationContext
                val dataBuilder = InputDataBuilder(0)
                val inputValues = dataBuilder.values
                inputValues.put("KEY_AI4", false)
                inputValues.put("KEY_AI3", false)
                inputValues.put("KEY_AI5", 232)

                val downloadRequest =
                    BaseWorker.buildRequest(
                        2020,
                        true,
                        DownloadWorker::class.java,
                        dataBuilder
                    )

                WorkManager.getInstance(applicationContext)
                    .enqueueUniqueWork(
                        BaseWorker.uniqueWorkName(applicationContext, DownloadWorker::class.java, "main_loader"),
                        ExistingWorkPolicy.KEEP,
                        downloadRequest
                    )
                return
            }

            // 423 is the code of the message dialog that handleWorkInfo opens for mode 1618, so
            // pressing OK there returns to TripActivity.
            423 -> {
                TripActivity.start(false, this)
                return
            }

            // 57000 is the code of the error dialog opened for mode 121. If BaseWorker reports
            // running work, TripSync.confirmReload is asked with callback selector 3; otherwise a
            // load starts with all seven flags false.
            57000 -> {
                if (BaseWorker.isRunning(this.applicationContext, false)) {
                    TripSync.confirmReload(
                        true,
                        this@TripEntryActivity,
                        TripEntryCallback(
                            this,
                            3
                        ),
                        this.applicationContext
                    )
                } else
                    TripSync.load(
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        this.applicationContext
                    )

                return
            }

            // Opens settings through sessionHandle, the launcher registered in
            // setupActivityResult.
            4400000 -> {
                UiUtils.openSettings(sessionHandle, this)
                return
            }

            // Confirming the parking (720) or ship (723) dialog remembers the place for the trip.
            720,
            723 -> {
                // Passes the code, the dialog's string and the trip. The trip is null when the
                // controller or its trip is missing.
                ParkingDialog.remember(request_mode_, s, tripHeaderController?.trip, applicationContext)
                return
            }

            else -> { }
        }
    }

    /**
     * Resumes the motion paused in onPause, then refreshes the voyage data with action 5 if the
     * view model is set.
     */
    override fun onResume() {
        super.onResume()

        tripHeaderController?.scrollController?.motion?.paused = false

        if (voyageDataSource != null) {
            dispatchAction(5)
        }
    }

    /**
     * Pull-to-refresh, and any other caller of this listener method, goes through the connection
     * check.
     */
    override fun onRefresh() {
        checkConnectionAndRefresh()
    }

    /**
     * sessionHandle is set here rather than in onCreateValidate, and onDestroy unregisters it.
     */
    override fun setupActivityResult() {
        super.setupActivityResult()

        sessionHandle =
            ActivityUtils.registerLauncher(
                ResultContract(17),
                this
            )
    }

    /**
     * Runs a VoyageUpdateTask with the given key and 8 on the voyage LiveData. getData is called
     * with false here, unlike the true used for observing. Every caller in this class passes 5,
     * and a call after onDestroy throws on the !!.
     */
    fun dispatchAction(tg_key: Int) {
        val voyageData = voyageDataSource!!.getData(false) as VoyageLiveData
        TaskExecutor.execute(VoyageUpdateTask(tg_key, 8, voyageData))
    }

    /**
     * Looks up the bar's parent view by id on each call. Any exception while making or showing the
     * bar is caught and ignored, so a failed message shows nothing.
     */
    fun showSnackbar(resId: Int) {
        val string = this.getString(resId)
        val findViewById = findViewById<View>(R.id.feedbackMessageCL)
        try {
            MessageBar.make(findViewById, string).show()
        } catch (ex: Exception) {
        }
    }

    /**
     * Hides the dot progress view and stops the swipe spinner. Both go through viewHolder!!.
     */
    fun hideLoading() {
        (viewHolder!!.loadingView as DotProgressView).hide()
        (viewHolder!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * Takes the header collapse fraction. Pull-to-refresh is enabled only at 0 or below, so 0.0
     * enables it and 0.3 disables it. If the activity is not finishing and the controller exists,
     * the method then recolours title, subtitle, logo name, menu and the three buttons, and
     * publishes a HeaderTint.
     */
    fun updateHeaderColor(fl: Float) {
        (viewHolder!!.refreshLayout as SwipeRefreshLayout).isEnabled = fl <= 0.0f

        val isFinishing = this.isFinishing
        // This condition comes down to "finishing, or no controller": either one skips the
        // recolouring.
        if (isFinishing || !isFinishing && tripHeaderController == null) {
            return
        }

        tripHeaderController?.apply {
            val session = this.trip

            val isTour = session != null && session.isTour()
            // Only a tour trip drives the collapsed flag: fl 0.5 collapses it and 0 expands it.
            // For other trips the flag is left as it is.
            if (isTour) scrollController.motion.collapsed = fl > 0.0f

            val headerColor = colorResolver.resolve(fl, isTour)
            // The colours line up by index with colorStates. The first two are the controller's
            // fixed colours and the third is the resolved header colour.
            val intArray = IntArray(3)
            val states = colorStates
            intArray[0] = firstStateColor
            intArray[1] = secondStateColor
            intArray[2] = headerColor
            val colorStateList = ColorStateList(states, intArray)

            this.titleView.setTextColor(headerColor)
            this.subtitleView.setTextColor(headerColor)
            (this.logoBinding.nameView as TextView).setTextColor(headerColor)
            menuBinding.label.setTextColor(colorStateList)
            val buttons = this.buttonsBinding
            (buttons.secondLabel as TextView).setTextColor(colorStateList)
            (buttons.firstLabel as TextView).setTextColor(colorStateList)
            (buttons.thirdLabel as TextView).setTextColor(colorStateList)

            // The tint repeats the same colour list, the resolved colour and the tour flag. The
            // tour flag is read again from trip.
            val publisher = tintPublisher
            val currentTrip = this.trip
            val tourMode = currentTrip != null && currentTrip.isTour()
            val tint = HeaderTint()
            tint.colors = colorStateList
            tint.isTour = tourMode
            tint.color = headerColor
            (publisher.target as HeaderTintTarget).dispatch(tint)
        }
    }

    /**
     * Without a connection, only the spinner is stopped. Otherwise the refresh is prepared and
     * TripSync.load is called with flags two, three and seven true and forceReload as the fifth.
     */
    fun refreshTripData(forceReload: Boolean) {
        if (!TripSync.checkConnection(
                R.string.You_are_not_connected_to_the_Internet,
                this@TripEntryActivity
            )
        ) {
            (viewHolder!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false
            return
        }

        val applicationContext = this.applicationContext
        TripActions.prepareRefresh(applicationContext)

        TripSync.load(
            false,
            true,
            true,
            false,
            forceReload,
            false,
            true,
            applicationContext
        )
    }

    /**
     * Stops the header animation, hides both loaders and refreshes the voyage data with action 5.
     * Finished cancel work and several progress modes end here.
     */
    fun resetLoadingState() {
        stopHeaderAnimation()
        this.hideLoading()
        dispatchAction(5)
    }

    /**
     * Skips the whole check while finishing. When online, it refreshes only if no BaseWorker work
     * is running; otherwise it just stops the spinner instead of starting another load. When
     * offline, it hides both loaders.
     */
    fun checkConnectionAndRefresh() {
        if (isFinishing) {
            return
        }

        if (TripSync.isOnline(
                R.string.You_are_not_connected_to_the_Internet,
                this
            )
        ) {
            if (!BaseWorker.isRunning(applicationContext, false))
                refreshTripData(false)
            else
                (viewHolder!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false

            return
        }

        hideLoading()
    }

    /**
     * With no progress data, it cleans up only when the work has finished. Otherwise it branches
     * on the integer under "KEY_MODE". A missing key gives -1, which matches no branch, so nothing
     * changes.
     */
    fun handleWorkInfo(workInfo: WorkInfo?) {
        if (isFinishing || workInfo == null) return

        val data = BaseWorker.getProgressData(workInfo)
        if (data == null) {
            if (workInfo.state.isFinished()) {
                hideLoading()
                dispatchAction(5)
                stopHeaderAnimation()
            }
            return
        }

        val mode = data.getInt("KEY_MODE", -1)
        if (mode == 1261261267) {
            // Mode 1261261267 only refreshes the voyage data and leaves the loaders as they are.
            dispatchAction(5)
            return
        } else if (mode == 501) {
            // Mode 501 stops the header animation, leaves the loaders and voyage data as they are,
            // and falls to the final return.
            stopHeaderAnimation()
        } else if (mode == 503) {
            // Mode 503 stops the animation and hides the loaders but does not refresh the voyage
            // data.
            stopHeaderAnimation()
            hideLoading()
            return
        } else if (mode == 1618) {
            // Mode 1618 parses the string under "lock_timestamp" as JSON, takes
            // voyage.lock_timestamp from it and formats that with the app's date format. If any
            // step is empty, lockString stays "", and the message is shown with an empty date.
            val expDate = data.getString("lock_timestamp")

            val applicationContext = this.applicationContext
            var lockString = ""
            if (!UiUtils.isEmpty(expDate)) {
                val voy = UiUtils.parseJson(expDate).optJSONObject("voyage")
                if (voy != null) {
                    val lockTimestamp = voy.optString("lock_timestamp")
                    if (!UiUtils.isEmpty(lockTimestamp)) {
                        lockString = UiUtils.orDefault(
                            UiHelpers.parseDateTime(lockTimestamp)
                                .format(UiUtils.getDateFormat(applicationContext)),
                            ""
                        )
                    }
                }
            }

            val context = ActivityUtils.getContext(this)
            context?.let { cntx ->
                val fm = ActivityUtils.getFragmentManager(this)
                fm?.let { fragMan ->
                    val postive = cntx.getString(R.string.OK)
                    val msg_ =
                        cntx.getString(R.string.Your_trip_is_currently_being_updated___Please_come_back_after_STRING_to_try_again__or_contact_your_travel_agent_for_more_details__,
                            lockString)

                    DialogUtils.dismiss(fragMan, null)
                    val dialog = MessageDialog()
                    // Code 423 sends OK to the 423 branch of onPositiveBtnClick. Only the positive
                    // text and the message are given, and the three flags are false.
                    val args = MessageDialog.buildArguments(423,
                        null,
                        null,
                        null,
                        postive,
                        msg_,
                        null,
                        null,
                        false,
                        false,
                        false)

                    dialog.setArguments(args)
                    dialog.show(fragMan, null)
                }
            }
            return
        } else if (mode == 1616 || mode == 1619) {
            // Modes 1616 and 1619 start TripActivity with true. Unlike most branches, they leave
            // the loaders as they are.
            TripActivity.start(true, this)
        } else if (mode == 1617) {
            // Mode 1617 logs out and does nothing else.
            logout()
            return
        } else if (mode == 124) {
            (viewHolder!!.refreshLayout as SwipeRefreshLayout).isRefreshing = true
            // Mode 124 turns the spinner on, as pull-to-refresh does, and changes nothing else.
            return
        } else if (mode == 121121) {
            // Mode 121121 reports being offline, then cleans up as a finished run without data
            // does.
            TripSync.showOffline(R.string.You_are_not_connected_to_the_Internet, this)
            hideLoading()
            dispatchAction(5)
            stopHeaderAnimation()
            return
        } else if (mode == 133) {
            // Modes 133 and 121 show the generic error bar only when checkConnection returns true.
            // They hide the loaders and refresh the voyage data either way.
            if (TripSync.checkConnection(R.string.You_are_not_connected_to_the_Internet, this))
                showSnackbar(R.string.An_error_has_occured__please_try_later)
            hideLoading()
            dispatchAction(5)
            return
        } else if (mode == 121) {
            if (TripSync.checkConnection(R.string.You_are_not_connected_to_the_Internet, this))
                showSnackbar(R.string.An_error_has_occured__please_try_later)
            hideLoading()
            dispatchAction(5)

            // Mode 121 also builds an error text: the formatted download message with the file
            // name under "BCD_1", then the detail under "BCD_51" or "". Each part is followed by a
            // newline. The dialog uses code 57000, whose positive button retries in
            // onPositiveBtnClick.
            val contactStr = getString(R.string.Contact_us)
            val tryStr = getString(R.string.try_again)
            val fileName = data.getString("BCD_1")
            val applicationContext = this.applicationContext

            val errorText = buildString {
                append(if (applicationContext == null) "" else applicationContext.getString(R.string.There_was_an_error_while_downloading_the__STRING__file___Please_try_again___If_it_continues_please_contact_us_at_STRING,
                    fileName,
                    "support@mail.example"))
                append("\n")
                append(UiUtils.orDefault(data.getString("BCD_51"), ""))
                append("\n")
            }

            TripSync.showErrorDialog(
                57000,
                contactStr,
                tryStr,
                errorText,
                data.getString("BCD_1"),
                this
            )
            return
        } else if (mode == 504 || mode == 122) {
            // Modes 504 and 122, like 5545 below, run only resetLoadingState.
            resetLoadingState()
            return
        } else if (mode == 554) {
            // Mode 554 hides the loaders twice, once here and once inside resetLoadingState. It
            // then asks for an account with code 4440000 unless the "UTA" user type is 3 or 4. A
            // stored 2, or a missing value read as -1, shows the prompt.
            this.hideLoading()
            resetLoadingState()

            val context = ActivityUtils.getContext(this)
            context?.apply {
                val userType = UserPreferences.getInstance(this).getInt(-1, "UTA")
                if (userType != 4 && userType != 3) {
                    AccountPrompt.show(4440000, true, this@TripEntryActivity)
                }
            }

            return
        } else if (mode == 5545) {
            resetLoadingState()
            return
        } else if (mode == 55456) {
            // Mode 55456 does the same as 5545, with one extra hideLoading first.
            this.hideLoading()
            resetLoadingState()
            return
        } else if (mode == 502) {
            // Mode 502 hides the loaders and refreshes the voyage data but leaves the header
            // animation running.
            this.hideLoading()
            dispatchAction(5)
            return
        } else if (mode == 131) {
            // Mode 131 hands the whole progress data to TripSync.showError, then resets loading.
            TripSync.showError(data, this@TripEntryActivity)
            resetLoadingState()
        } else if (mode == 130) {
            // Mode 130 opens an error dialog with code 57300, the Settings and try-again strings,
            // and the message under "BCD_51", which may be null. Loading is reset even when no
            // context is found.
            val message = data.getString("BCD_51")
            val context = ActivityUtils.getContext(this)
            context?.apply{
                TripSync.showErrorDialog(
                    57300,
                    getString(R.string.Settings),
                    getString(R.string.try_again),
                    message,
                    null,
                    this@TripEntryActivity
                )
            }
            resetLoadingState()
        }

        return
    }

    /**
     * Opens only while connected. It passes the photo's id, name and url with -1 and a fixed name
     * string, and zoom is allowed.
     */
    override fun openPhotoViewer(photo: Photo) {
        if (!TripSync.checkConnection(
                R.string.You_are_not_connected_to_the_Internet,
                this
            )
        )
            return

        val supportFragmentManager = this.supportFragmentManager
        val allowZoom = true
        PhotoViewer.show(
            photo.id,
            photo.name,
            -1,
            photo.url,
            "randm.emjpg",
            null,
            null,
            true,
            allowZoom,
            false,
            false,
            supportFragmentManager
        )
    }

    /**
     * Does nothing once the controller is gone, so it can be called after onDestroy, unlike
     * hideLoading.
     */
    fun stopHeaderAnimation() {
        tripHeaderController?.apply {
            progressAnimator.stop()
        }
    }

    /**
     * Holds the intent keys that launch writes and onCreateValidate reads, and the NONE_CODE
     * selector used by refreshTask's callback.
     */
    companion object {
        private const val KEY_FORCE_LOAD_O: String = "FORCE_LOAD_O"
        private const val KEY_LOAD_MISC_DATA: String = "LOAD_MISC_DATA"
        const val NONE_CODE: Int = 0

        /**
         * Skips invalid activities, always puts both flags as extras and starts through
         * ActivityStarter with true. Because both extras are always set, the true default for
         * FORCE_LOAD_O in onCreateValidate applies only to intents built without this method.
         */
        @JvmStatic
        fun launch(activity: FragmentActivity, forceLoadO: Boolean, forceLoadMiscData: Boolean) {
            if (ActivityUtils.isInvalid(activity))
                return

            val intent = Intent(activity, TripEntryActivity::class.java)
            intent.putExtra(KEY_FORCE_LOAD_O, forceLoadO)
            intent.putExtra(KEY_LOAD_MISC_DATA, forceLoadMiscData)

            ActivityStarter.start(activity, intent, true)
        }
    }
}
