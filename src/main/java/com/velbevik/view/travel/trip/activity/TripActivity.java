/*
 * Builds and runs the trip screen. onCreateValidate inflates the trip layout, checks its required
 * child views (throwing a NullPointerException that names the first missing id), wires clicks,
 * swipe refresh, the FAB and a reload receiver, then observes the trip, guide, info and page
 * models through TripCallback instances. Those models, the swipe layout and the header views live
 * in fields that loadData and setHeaderHidden read later and onDestroy detaches and nulls. The
 * FORCE_DL intent extra set by start decides whether the first loadData forces a download.
 * Location results and dialog button clicks are forwarded to a shared LocationPermissionFlow.
 */
package com.velbevik.view.travel.trip.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browse.map.TaskDispatcher;
import app.homeui.FlightInfoHolder;
import app.transport.TransportRefreshTask;
import transport.TransportLocationCallback;
import app.location.LocationPermissionFlow;
import app.screen.ActionHandler;
import app.support.MultiTypeDelegate;
import tripview.NetworkMonitor;
import tripview.TripViewHolder;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.component.IconTextView;
import com.velbevik.view.component.ImageViewHalfScreen;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.tripmasters.guides.R;

import refresh.TripRefreshListener;

import common.DetailClickListener;
import common.StringUtils;

import fab.FabController;

import navigation.BackButtonHandler;

import model.PageItem;
import livedata.LiveDataUtils;
import viewhelper.CardStyler;
import executor.BackgroundExecutor;
import content.ContentController;
import launcher.ActivityLauncher;
import checkin.CheckInUrlResolver;
import triplocation.TripLocationTask;
import provider.ViewUtils;
import locationwait.LocationWaitHelper;
import tripactions.ClickListener;
import tripactions.RefreshListener;
import tripactions.ReloadReceiver;
import tripactions.TripCallback;
import tripactions.TripInitTask;

import tripdata.BookingObservable;
import tripdata.GuideModel;
import tripdata.GuideObservable;
import tripdata.InfoObservable;
import tripdata.PageModel;
import tripdata.TripInfoModel;
import tripdata.TripModel;
import tripdata.TripObservable;

/**
 * refreshTrips from TripRefreshListener does not reload data itself; it hands off to the location
 * flow, while backButton from BackButtonHandler simply closes the screen.
 */
public class TripActivity extends BaseActivity implements TripRefreshListener, BackButtonHandler {
    public static final int INITIAL_STATE = 0;
    public MultiTypeDelegate refreshTask = new MultiTypeDelegate(this, 25);
    /**
     * Each TripCallback is bound to this activity with its own int argument; the four model
     * observers are attached in onCreateValidate and must be the same instances passed to
     * LiveDataUtils.removeObserver in onDestroy.
     */
    public TripCallback tripObserver = new TripCallback(this, 5);
    public TripCallback guideObserver = new TripCallback(this, 2);
    public TripCallback infoObserver = new TripCallback(this, 3);
    public TripCallback bookingObserver = new TripCallback(this, 4);
    public TripCallback placeholderObserver = new TripCallback(this, 1);
    public LocationPermissionFlow locationWatcher;
    public FabController fabController;
    public TripModel tripModel;
    public GuideModel guideModel;
    public TripInfoModel tripInfoModel;
    public PageModel pageModel;
    public TripViewHolder viewHolder;
    public View topBarLayout;
    public View hideableForSearch;
    public ViewGroup menuItemLayout;
    public View homeButton;
    public SwipeRefreshLayout swipeRefresh;
    public View feedbackMessage;
    public ActionHandler headerLogo;
    public TextView groupInfoName;
    public View parentWelcome;
    public TextView welcomeUserText;
    public ContentController contentController;
    public PageItem bannerController;
    public NetworkMonitor networkMonitor;
    public ReloadReceiver reloadReceiver;

    @Override
    public final void backButton() {
        finish();
    }

    /**
     * The boolean is stored under FORCE_DL and read back in onCreateValidate as the forceDownload
     * argument of the first loadData call.
     */
    public static void start(boolean forceDownload, FragmentActivity activity) {
        Intent intent = new Intent(activity, TripActivity.class);
        intent.putExtra("FORCE_DL", forceDownload);
        ActivityLauncher.launch(activity, intent, true);
    }

    @Override
    public final void onCreateValidate(Bundle savedInstanceState) {
        // The superclass step runs first, before any view of this screen exists.
        super.onCreateValidate(savedInstanceState);
        // The layout is inflated without a parent; its root is later cast to SwipeRefreshLayout,
        // so a layout whose root is another type fails with ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.trip_activity, null, false);
        // Every required view of the layout has to be present, otherwise the screen cannot be built
        TextViewStyleBase bookButton = (TextViewStyleBase) CardStyler.findChildViewById(root, R.id.bookAPageBTN);
        if (bookButton == null) {
            throw missingView(root, R.id.bookAPageBTN);
        }
        if ((LinearLayout) CardStyler.findChildViewById(root, R.id.bookAPageLL) == null) {
            throw missingView(root, R.id.bookAPageLL);
        }
        if ((Group) CardStyler.findChildViewById(root, R.id.canBeHiddenForSearchLL) == null) {
            throw missingView(root, R.id.canBeHiddenForSearchLL);
        }
        View fakeBackground = CardStyler.findChildViewById(root, R.id.fakeBkgView);
        if (fakeBackground == null) {
            throw missingView(root, R.id.fakeBkgView);
        }
        if ((CoordinatorLayout) CardStyler.findChildViewById(root, R.id.feedbackMessageCL) == null) {
            throw missingView(root, R.id.feedbackMessageCL);
        }
        SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) root;
        if ((Barrier) CardStyler.findChildViewById(root, R.id.headerBarrier) == null) {
            throw missingView(root, R.id.headerBarrier);
        }
        if ((LinearLayout) CardStyler.findChildViewById(root, R.id.menuItemLayout) == null) {
            throw missingView(root, R.id.menuItemLayout);
        }
        if ((LinearLayout) CardStyler.findChildViewById(root, R.id.parentWelcomeLL) == null) {
            throw missingView(root, R.id.parentWelcomeLL);
        }
        View shadow = CardStyler.findChildViewById(root, R.id.shadowView);
        if (shadow == null) {
            throw missingView(root, R.id.shadowView);
        }
        View topBar = CardStyler.findChildViewById(root, R.id.top_bar_layoutFL);
        if (topBar == null) {
            throw missingView(root, R.id.top_bar_layoutFL);
        }
        // These three ids are searched inside the top bar rather than the whole root, so they must
        // be nested under top_bar_layoutFL to pass.
        if ((FragmentContainerView) CardStyler.findChildViewById(topBar, R.id.fragment_notification) == null) {
            throw missingView(topBar, R.id.fragment_notification);
        }
        if ((IconTextView) CardStyler.findChildViewById(topBar, R.id.homeBtn) == null) {
            throw missingView(topBar, R.id.homeBtn);
        }
        if ((IconTextView) CardStyler.findChildViewById(topBar, R.id.settingTv) == null) {
            throw missingView(topBar, R.id.settingTv);
        }
        // The top bar must be a FrameLayout or this cast throws.
        FrameLayout topBarFrame = (FrameLayout) topBar;
        if ((FragmentContainerView) CardStyler.findChildViewById(root, R.id.tripFragmentRoot) == null) {
            throw missingView(root, R.id.tripFragmentRoot);
        }
        View groupInfo = CardStyler.findChildViewById(root, R.id.tripGoupInfoOldLL);
        if (groupInfo == null) {
            throw missingView(root, R.id.tripGoupInfoOldLL);
        }
        // The group-info name and header logo are looked up only inside tripGoupInfoOldLL; the
        // same container is cast to FrameLayout below and becomes a click target.
        if ((TextViewStyleBase) CardStyler.findChildViewById(groupInfo, R.id.groupInfoNameTV) == null) {
            throw missingView(groupInfo, R.id.groupInfoNameTV);
        }
        ImageViewHalfScreen headerLogoImage = (ImageViewHalfScreen) CardStyler.findChildViewById(groupInfo, R.id.headerLogoIV);
        if (headerLogoImage == null) {
            throw missingView(groupInfo, R.id.headerLogoIV);
        }
        FrameLayout groupInfoFrame = (FrameLayout) groupInfo;
        ActionHandler logo = new ActionHandler(headerLogoImage, 5);
        if ((TextViewStyleBase) CardStyler.findChildViewById(root, R.id.welcome_user_tv) == null) {
            throw missingView(root, R.id.welcome_user_tv);
        }
        // The holder keeps the four views used after creation: the book button, fake background,
        // shadow and the ActionHandler wrapping the header logo image.
        TripViewHolder createViewHolder = new TripViewHolder();
        createViewHolder.bookButton = bookButton;
        createViewHolder.fakeBackground = fakeBackground;
        createViewHolder.shadow = shadow;
        createViewHolder.logo = logo;
        this.viewHolder = createViewHolder;
        // Content is set only after every check passed, so the findViewById calls below resolve
        // against this same verified hierarchy.
        setContentView(rootLayout);
        ((TextViewStyleBase) this.viewHolder.bookButton).setVisibility(View.GONE);
        ((TextViewStyleBase) this.viewHolder.bookButton).setOnClickListener(new ClickListener(this, 3));
        groupInfoFrame.setOnClickListener(new ClickListener(this, 2));
        this.menuItemLayout = findViewById(R.id.menuItemLayout);
        this.feedbackMessage = findViewById(R.id.feedbackMessageCL);
        // This swipe layout is found by a separate id that the checks above do not cover; loadData
        // at the end of this method calls setRefreshing on it, so it must be assigned first.
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.guideLoadSwipeRefreshLayout);
        StringUtils.applySwipeStyle(swipeRefreshLayout);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.hideableForSearch = findViewById(R.id.canBeHiddenForSearchLL);
        this.topBarLayout = findViewById(R.id.top_bar_layoutFL);
        this.homeButton = findViewById(R.id.homeBtn);
        // When isExcludedUrl returns true for this constant the home button is hidden and gets no
        // listener; otherwise it is shown and handled by ClickListener with argument 1.
        if (StringUtils.isExcludedUrl("https://www.travel-booking.example/?utm_source=app&utm_medium=apps&utm_campaign=guide-apps")) {
            this.homeButton.setVisibility(View.GONE);
        } else {
            this.homeButton.setVisibility(View.VISIBLE);
            this.homeButton.setOnClickListener(new ClickListener(this, 1));
        }
        findViewById(R.id.settingTv).setOnClickListener(new ClickListener(this, 0));
        // Width and height for the header logo come from two dimension resources converted to
        // pixels; the width is passed first and the height second, with the logo image taken from
        // the view holder.
        float dpToPx = StringUtils.dimenToPx(R.dimen.appLogoHeaderPercentHeight, getApplicationContext());
        this.headerLogo = new ActionHandler(StringUtils.dimenToPx(R.dimen.appLogoHeaderPercentWidth, getApplicationContext()), dpToPx, (ImageViewHalfScreen) ((ActionHandler) this.viewHolder.logo).target);
        // These use the two-argument findViewById overload with 8, unlike the plain lookups above.
        this.groupInfoName = (TextView) findViewById(R.id.groupInfoNameTV, 8);
        this.parentWelcome = findViewById(R.id.parentWelcomeLL, 8);
        this.welcomeUserText = (TextView) findViewById(R.id.welcome_user_tv, 8);
        View findViewById = findViewById(R.id.shadowView);
        View findViewById2 = findViewById(R.id.fabParentID);
        // The FAB controller gets the shadow view and the FAB parent, and its refreshListener is
        // the same RefreshListener type used by the swipe layout.
        FabController fabController = new FabController(findViewById, findViewById2, this);
        this.fabController = fabController;
        fabController.refreshListener = new RefreshListener(this);
        // A booking imported or a trip created from the "+" reloads the trips (refresh code 902).
        this.reloadReceiver = ReloadReceiver.register(this);
        // The voyage menu: TaskDispatcher kind 23 builds its entries, refreshTask is their host.
        BackgroundExecutor.post(new TaskDispatcher(new FlightInfoHolder(this.menuItemLayout, this.refreshTask), getApplicationContext(), 23));
        TripCallback tripCallback = this.tripObserver;
        // Each model is obtained with ViewUtils.provide and its getData(true) result is observed
        // with this activity as lifecycle owner; loadData later calls getData(false) on the same
        // models to refresh them.
        TripModel tripModel = (TripModel) ViewUtils.provide(TripModel.class, this);
        ((TripObservable) tripModel.getData(true)).observe(this, tripCallback);
        this.tripModel = tripModel;
        TripCallback tripCallback2 = this.guideObserver;
        GuideModel guideModel = (GuideModel) ViewUtils.provide(GuideModel.class, this);
        ((GuideObservable) guideModel.getData(true)).observe(this, tripCallback2);
        this.guideModel = guideModel;
        TripCallback tripCallback3 = this.infoObserver;
        TripInfoModel tripInfoModel = (TripInfoModel) ViewUtils.provide(TripInfoModel.class, this);
        ((InfoObservable) tripInfoModel.getData(true)).observe(this, tripCallback3);
        this.tripInfoModel = tripInfoModel;
        TripCallback tripCallback4 = this.bookingObserver;
        PageModel pageModel = (PageModel) ViewUtils.provide(PageModel.class, this);
        ((BookingObservable) pageModel.getData(true)).observe(this, tripCallback4);
        this.pageModel = pageModel;
        // The network monitor reports through another TripCallback and is stopped in onDestroy.
        this.networkMonitor = NetworkMonitor.create(new TripCallback(this, 0), this);
        Intent intent = getIntent();
        // The flag is true only when an intent exists and carries FORCE_DL true: start(true, a)
        // leads to loadData(true, true), while a launch without the extra leads to loadData(false,
        // true).
        boolean z = false;
        if (intent != null && intent.getBooleanExtra("FORCE_DL", false)) {
            z = true;
        }
        loadData(z, true);
        // The watcher is created after the first loadData; the dialog callbacks and refreshTrips
        // all pass this instance to LocationPermissionFlow.
        this.locationWatcher = new LocationPermissionFlow(60, 2460000, false, new TransportLocationCallback(this, 15), this);
        BackgroundExecutor.runAsync(new TripInitTask(this, 0));
        // The "Load travel" event is tracked once per creation of the screen.
        DetailClickListener.track(getApplicationContext(), "Load travel");
    }

    /**
     * The exception is returned, not thrown, so each check can write throw missingView(...);
     * getResourceName gives package:type/entry, e.g. "Missing required view with ID:
     * <package>:id/bookAPageBTN".
     */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // Teardown detaches each observer from its model before nulling both, so a later model
        // update cannot reach a callback of this destroyed screen.
        super.onDestroy();
        LiveDataUtils.removeObserver(this.tripModel, this.tripObserver);
        this.tripModel = null;
        this.tripObserver = null;
        LiveDataUtils.removeObserver(this.guideModel, this.guideObserver);
        this.guideModel = null;
        this.guideObserver = null;
        LiveDataUtils.removeObserver(this.tripInfoModel, this.infoObserver);
        this.tripInfoModel = null;
        this.infoObserver = null;
        LiveDataUtils.removeObserver(this.pageModel, this.bookingObserver);
        this.pageModel = null;
        this.bookingObserver = null;
        this.viewHolder = null;
        this.hideableForSearch = null;
        this.parentWelcome = null;
        this.headerLogo = null;
        this.welcomeUserText = null;
        this.homeButton = null;
        // The FAB controller is released only if it was created, then cleared.
        if (this.fabController != null) {
            this.fabController.release();
            this.fabController = null;
        }
        this.topBarLayout = null;
        this.groupInfoName = null;
        this.swipeRefresh = null;
        this.feedbackMessage = null;
        this.refreshTask = null;
        // The receiver registered in onCreateValidate is unregistered here so that reload
        // broadcasts stop reaching this screen.
        unregisterReceiver(this.reloadReceiver);
        this.reloadReceiver = null;
        // The dynamically built menu views are removed before the layout reference is dropped.
        if (this.menuItemLayout != null) {
            this.menuItemLayout.removeAllViews();
            this.menuItemLayout = null;
        }
        NetworkMonitor.stop(this.networkMonitor);
        this.networkMonitor = null;
        this.placeholderObserver = null;
        this.bannerController = null;
        this.contentController = null;
        // The location flow is released last, after the dialogs and location callbacks can no
        // longer use it.
        LocationPermissionFlow.release(this.locationWatcher);
        this.locationWatcher = null;
    }

    @Override
    public final void onLocationReceived(int locationRequestId, Location location) {
        super.onLocationReceived(locationRequestId, location);
        // Only request id 726 is handled here; its coordinates go to a TripLocationTask posted on
        // the background executor, and other ids reach only the superclass.
        if (locationRequestId == 726) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            BackgroundExecutor.post(new TripLocationTask(this, latitude, longitude));
        }
    }

    @Override
    public final void onLocationWaitingStart(int resultCode) {
        super.onLocationWaitingStart(resultCode);
        // The waiting indicator is started for the same id 726 and stopped by onLocationWaitingEnd
        // with that id.
        if (resultCode == 726) {
            LocationWaitHelper.startWaiting(59600, this);
        }
    }

    @Override
    public final void onLocationWaitingEnd(int resultCode) {
        super.onLocationWaitingEnd(resultCode);
        if (resultCode == 726) {
            LocationWaitHelper.stopWaiting(this);
        }
    }

    @Override
    public final void onNegativeBtnClick(int resultCode, String msg, Object dialog) {
        super.onNegativeBtnClick(resultCode, msg, dialog);
        // Every negative click goes to the location flow first; the log-out dialog is recognised
        // by its result code being the Log_out_from_account string resource.
        LocationPermissionFlow.dispatchResult(resultCode, this, this.locationWatcher);
        if (resultCode == R.string.Log_out_from_account) {
            logout();
        }
    }

    @Override
    public final void onNeutralBtnClick(int resultCode, String msg, Object dialog) {
        super.onNeutralBtnClick(resultCode, msg, dialog);
        // A neutral click is recorded as a decline in the location flow for the given result code.
        LocationPermissionFlow.recordDeclined(resultCode, this, this.locationWatcher);
    }

    @Override
    public final void onPositiveBtnClick(int resultCode, String msg, Object dialog) {
        super.onPositiveBtnClick(resultCode, msg, dialog);
        // A positive click is forwarded as a request to the location flow.
        LocationPermissionFlow.dispatchRequest(resultCode, this, this.locationWatcher);
    }

    @Override
    public final void refreshTrips() {
        // The refresh path goes through the services check of the location flow instead of calling
        // loadData directly.
        LocationPermissionFlow.requestServicesCheck(this.locationWatcher, this);
    }

    /**
     * The spinner is turned on before the tasks are queued. The trip, guide and page observables
     * are refreshed here, all with the same forceDownload value. The info model is only marked as
     * loading, and only when bundle is true. This needs the fields set in onCreateValidate, so it
     * must not run before that or after onDestroy.
     */
    public final void loadData(boolean forceDownload, boolean bundle) {
        this.swipeRefresh.setRefreshing(true);
        if (bundle) {
            this.tripInfoModel.markLoading(true);
        }
        TripObservable tripObservable = (TripObservable) this.tripModel.getData(false);
        // All three refresh tasks use the same forceDownload and the trailing 1, each with the
        // context of its own observable.
        BackgroundExecutor.runRefresh(new TransportRefreshTask(tripObservable, forceDownload, tripObservable.context, 1));
        GuideObservable guideObservable = (GuideObservable) this.guideModel.getData(false);
        BackgroundExecutor.runRefresh(new TransportRefreshTask(guideObservable, forceDownload, guideObservable.context, 1));
        BookingObservable bookingObservable = (BookingObservable) this.pageModel.getData(false);
        BackgroundExecutor.runRefresh(new TransportRefreshTask(bookingObservable, forceDownload, bookingObservable.context, 1));
    }

    public final void setHeaderHidden(boolean hide) {
        // The method does nothing once the activity is finishing or after onDestroy has nulled
        // hideableForSearch.
        if (isFinishing()) {
            return;
        }
        if (this.hideableForSearch == null) {
            return;
        }
        View view = this.topBarLayout;
        if (view != null) {
            // The top bar and the hideable group always change together: setHeaderHidden(true)
            // sets both GONE, while setHeaderHidden(false) sets both VISIBLE and then calls
            // CheckInUrlResolver.open.
            view.setVisibility(hide ? View.GONE : View.VISIBLE);
            this.hideableForSearch.setVisibility(hide ? View.GONE : View.VISIBLE);
            if (!hide) {
                CheckInUrlResolver.open(this);
            }
        }
    }
}
