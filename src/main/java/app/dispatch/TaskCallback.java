/*
 * Routes many unrelated listener callbacks through one object. The integer kind picks the
 * behaviour, and target holds the object that behaviour acts on, cast to the type that kind
 * expects, so a kind paired with the wrong target fails with ClassCastException. The accommodation
 * form (the default kind) works in steps: validate checks the fields, doInBackground builds a JSON
 * body and sends a POST or PUT, and onResult either starts a travel sync or shows an error. Kinds
 * 6 and 7 drive two login forms the same way: hideProgress turns their inputs off and onResult
 * turns them back on. Other kinds switch panels and items between shown and hidden, while methods
 * with no switch convert map pixels, schedule hover actions, remeasure fonts and pass on location
 * fixes.
 */
package app.dispatch;

import app.util.Curve;

import common.ScheduleRunnable;
import common.SharedPrefs;

import network.ApiBase;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.MenuHoverListener;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import observers.ObserverAdapter;

import remote.WeatherParser;

import app.travel.support.TravelSupport;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.velbevik.view.component.IconTextView;
import com.velbevik.view.container.GuidesActivity;
import com.velbevik.view.travel.segment.accommodation.AddAccommodationFragment;
import com.velbevik.view.travel.segment.flight.SearchFlightFragment;
import com.skobbler.ngx.SKCoordinate;
import com.tripmasters.guides.R;

import dates.DateFormats;

import downloads.DownloadSettings;

import util.DateFormatHolder;
import util.DistanceUtils;
import util.NotificationHelper;
import util.StringUtils;

import geo.GeoPoint;
import geo.MapPosition;

import locale.LocaleUtils;

import app.screen.ActionHandler;

import location.LocationResult;


import forward.Forwarder;

import app.util3.SwitchableTask;

import async.TaskListener;

import java.lang.ref.WeakReference;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import checkin.CheckInUrlResolver;

import poi.PoiLookup;

import auth.LoginHandler;

import fonts.FontHolder;
import fonts.TypefaceListener;

import app.guide.task.GuideLoginMtripFragment;
import app.guide.task.LuxeLoginFragment;

import trips.SubItem;
import trips.TripItem;

import menus.MenuCallback;

import range.DateRange;

import panels.ItemPanel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.maplibre.android.location.LocationFixTarget;
import org.mapsforge.android.maps.MapView;

import display.ShowListener;

import dialogs.SimpleDialog;

import views.ActionPanel;
import views.ButtonPanel;
import views.FooterPanel;
import views.ItemHolder;
import views.PanelView;
import views.SectionView;

import overlay.Panel;

import projection.MercatorMath;

import control.ViewController;

import ui.ViewUtils;

import app.download.FormatLocales;
import app.download.ServerUrls;

import popup.DialogUtils;

import toast.ToastHelper;

import app.helpers2.AppUtils;

import response.ApiResponse;

import settings.AppSettings;

import progress.ProgressListener;

/**
 * Each interface method either switches on kind or casts target unconditionally. Methods without a
 * switch, such as the map conversions, onItemEnter, onItemExit, onTypefaceChanged and
 * onLocationChanged, assume target already has their type, whatever kind holds.
 */
public final class TaskCallback implements MenuHoverListener, TypefaceListener, ViewController, ProgressListener,
        MenuCallback, org.mapsforge.android.maps.h_2, ShowListener, LocationListener, TaskListener {
    /** Selects which of the callback behaviours below this instance performs. */
    public final int kind;
    /**
     * Unlike kind, this field is mutable. Its runtime type must match what the branches for kind
     * cast to: a Panel or SimpleDialog for show and hide, a WeakReference for location updates, a
     * MapView for the coordinate methods, and so on.
     */
    public Object target;

    /**
     * General constructor; the caller must pair target with a kind that the methods below
     * understand.
     */
    public TaskCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4 keeps the group's overlay as target rather than the group itself.
     */
    public TaskCallback(final ViewGroup viewGroup) {
        this.kind = 4;
        this.target = viewGroup.getOverlay();
    }

    /**
     * Kind 20 makes its target a Forwarder built around this instance with the same kind, so calls
     * made through that forwarder reach this object.
     */
    public TaskCallback(final boolean flag, final View view, final FragmentManager manager) {
        this.kind = 20;
        this.target = new Forwarder(this, 20);
        DistanceUtils.getInstance(view.getContext().getApplicationContext()).getClass();
        // Gone, so the view takes no layout space.
        view.setVisibility(View.GONE);
    }

    /**
     * Kind 28 leaves target null; any other kind gets a new AtomicInteger starting at zero.
     */
    public TaskCallback(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                return;
            default:
                this.target = new AtomicInteger(0);
                return;
        }
    }

    /**
     * Kind 16 holds the component only weakly, so this callback does not keep it reachable;
     * onLocationChanged ignores updates once the component has been collected.
     */
    public TaskCallback(final LocationFixTarget component) {
        this.kind = 16;
        this.target = new WeakReference<>(component);
    }

    private final void noop() {}

    private final void idle() {}

    private final void skip() {}

    /**
     * Cancels only the callbacks posted with this token; see onItemEnter().
     */
    @Override
    public void onItemExit(final Token token, final MenuItem item) {
        ((Scheduler) this.target).handler.removeCallbacksAndMessages(token);
    }

    /** Converts a pixel position on the map view into a geographic point. */
    public GeoPoint b(int x, int y) {
        // Works in absolute Mercator pixels. The pixel position of the view's centre, minus half
        // the view's size, gives the pixel of the view's top-left corner, and adding x and y gives
        // the pixel that was touched. Returns null until the view has a nonzero width and height.
        final MapView mapView = (MapView) this.target;
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            final MapPosition position = mapView.getMapViewPosition().c();
            final byte zoom = position.zoomLevel;
            final SKCoordinate center = position.center;
            final double longitudeToPixelX = MercatorMath.longitudeToPixelX(center.a, zoom);
            final double latitudeToPixelY = MercatorMath.latitudeToPixelY(center.b, zoom);
            // Example: a centre at pixel X 5000 in a view 1080 px wide gives left = 5000 - 540 =
            // 4460, so x = 100 maps to absolute pixel X 4560.
            final double left = longitudeToPixelX - (mapView.getWidth() >> 1);
            final double top = latitudeToPixelY - (mapView.getHeight() >> 1);
            // Any exception from the inverse projection yields null instead of being thrown to the
            // caller.
            try {
                final double pixelX = left + x;
                final GeoPoint geoPoint = new GeoPoint(MercatorMath.pixelYToLatitude(top + y, zoom), MercatorMath.pixelXToLongitude(pixelX, zoom));
                // The two flags mark an absolute pixel X above mapSizeForZoom at this zoom, or
                // below zero, so callers can tell that the point lies beyond the east or west edge
                // of the map.
                geoPoint.wrapsEast = pixelX > MercatorMath.mapSizeForZoom(zoom);
                geoPoint.wrapsWest = pixelX < 0.0;
                return geoPoint;
            }
            catch (final Exception ex) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void hide() {
        // Kind 27 dismisses a dialog. Every other kind treats target as a Panel: it hides the
        // panel's view when there is one, and calls onHidden even when the view is null.
        switch (this.kind) {
            default: {
                final Panel panel = (Panel) this.target;
                final View view = panel.view;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                panel.onHidden();
                return;
            }
            case 27: {
                ((SimpleDialog) this.target).dismiss();
                return;
            }
        }
    }

    @Override
    public void hideProgress() {
        // Each branch turns a form's controls off. onResult turns the same controls back on after
        // the request returns; for the default form this happens only on the failure path.
        switch (this.kind) {
            default: {
                AddAccommodationFragment.setProgressVisible((AddAccommodationFragment) this.target, false);
                return;
            }
            case 7: {
                final GuideLoginMtripFragment guideLoginMtripFragment = (GuideLoginMtripFragment) this.target;
                guideLoginMtripFragment.loginButton.setEnabled(false);
                guideLoginMtripFragment.loginViews.disableViews();
                return;
            }
            case 6: {
                ((LuxeLoginFragment) this.target).setInputEnabled(false);
                return;
            }
        }
    }

    /**
     * Always returns false, so the selection is reported as not handled.
     */
    @Override
    public boolean onNavigationItemSelected(final Token token, final MenuItem menuItem) {
        ((NavigationView) this.target).getClass();
        return false;
    }

    @Override
    public void onShow() {
        // onShow and onUpdateVisibility mirror each other for each kind: this method reveals what
        // the other hides. Kinds 21, 23 and 24 do nothing here, while their onUpdateVisibility
        // branch restores a default background.
        switch (this.kind) {
            case 25: {
                final PanelView panelView = (PanelView) this.target;
                panelView.primaryView.setVisibility(View.GONE);
                panelView.secondaryView.setVisibility(View.VISIBLE);
                return;
            }
            case 24:
            case 23: {
                return;
            }
            case 22: {
                ((SectionView) this.target).container.setVisibility(View.VISIBLE);
                return;
            }
            case 21: {
                return;
            }
            case 14: {
                final ItemPanel itemPanel = (ItemPanel) this.target;
                itemPanel.visible = true;
                // 0 is the value of View.VISIBLE; the matching branch of onUpdateVisibility passes
                // 8, which is View.GONE.
                itemPanel.visibilityHolder.setVisible(0);
                return;
            }
            case 12: {
                ((ActionHandler) this.target).setVisibility2(0);
                return;
            }
            case 11: {
                final SearchFlightFragment searchFlightFragment = (SearchFlightFragment) this.target;
                // Skipped when the loading holder is absent or the fragment is detached, so a late
                // callback touches no views. Showing brings the action area in and hides the
                // loading icon; onUpdateVisibility does the reverse.
                if (searchFlightFragment.loadingHolder != null && !ViewUtils.isDetached(searchFlightFragment)) {
                    searchFlightFragment.actionHandler.setVisibility2(0);
                    ((IconTextView) searchFlightFragment.loadingHolder.icon).setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 9: {
                ((SubItem) this.target).visible = true;
                return;
            }
            case 8: {
                ((TripItem) this.target).visible = true;
                return;
            }
            // Every kind not listed above treats target as an ItemHolder and shows its item view.
            default: {
                ((ItemHolder) this.target).itemView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public boolean onUpdateVisibility() {
        // Every branch ends in false, either by returning directly or by breaking out to the final
        // return.
        switch (this.kind) {
            case 25: {
                final PanelView panelView = (PanelView) this.target;
                panelView.primaryView.setVisibility(View.VISIBLE);
                panelView.secondaryView.setVisibility(View.INVISIBLE);
                return false;
            }
            case 24: {
                final ButtonPanel buttonPanel = (ButtonPanel) this.target;
                buttonPanel.view.setVisibility(View.VISIBLE);
                // Rather than hiding anything, this branch keeps the view visible and resets its
                // background to the default destination drawable.
                buttonPanel.view.setBackgroundResource(R.drawable.default_destination_bkg);
                return false;
            }
            case 23: {
                final ActionHandler handler = ((FooterPanel) this.target).handler;
                // Drops the current bitmap, passes 0 (View.VISIBLE) so the handler stays shown,
                // and falls back to the default destination background; kind 21 below does the
                // same through an ActionPanel.
                handler.clearBitmap();
                handler.setVisibility2(0);
                handler.setBackgroundRes(R.drawable.default_destination_bkg);
                return false;
            }
            case 22: {
                ((SectionView) this.target).container.setVisibility(View.GONE);
                break;
            }
            case 21: {
                final ActionHandler handler = ((ActionPanel) this.target).handler;
                handler.clearBitmap();
                handler.setVisibility2(0);
                handler.setBackgroundRes(R.drawable.default_destination_bkg);
                return false;
            }
            case 14: {
                final ItemPanel itemPanel = (ItemPanel) this.target;
                itemPanel.visible = false;
                itemPanel.visibilityHolder.setVisible(8);
                return false;
            }
            case 12: {
                ((ActionHandler) this.target).setVisibility2(8);
                break;
            }
            case 11: {
                final SearchFlightFragment searchFlightFragment = (SearchFlightFragment) this.target;
                if (searchFlightFragment.loadingHolder != null && !ViewUtils.isDetached(searchFlightFragment)) {
                    searchFlightFragment.actionHandler.setVisibility2(8);
                    ((IconTextView) searchFlightFragment.loadingHolder.icon).setVisibility(View.VISIBLE);
                }
                return false;
            }
            case 9: {
                ((SubItem) this.target).visible = false;
                return false;
            }
            case 8: {
                final TripItem tripItem = (TripItem) this.target;
                tripItem.visible = false;
                // Kind 8 is the only kind that also asks a refresh controller to refresh after
                // marking the item hidden.
                tripItem.refreshController.refresh();
                break;
            }
            default: {
                ((ItemHolder) this.target).itemView.setVisibility(View.GONE);
                break;
            }
        }
        return false;
    }

    /** Schedules the entry that follows the hovered one, 200 ms from now. */
    @Override
    public void onItemEnter(final Token token, final ScheduleAction scheduleAction) {
        // Clearing every pending callback first (a null token matches all of them) leaves only the
        // runnable this call posts. When the pointer moves quickly across entries, only the most
        // recent hover stays scheduled.
        final Scheduler scheduler = (Scheduler) this.target;
        final Handler handler = scheduler.handler;
        handler.removeCallbacksAndMessages(null);
        final ArrayList entries = scheduler.entries;
        final int size = entries.size();
        // Linear search for the entry whose token is the hovered one. n becomes -1 when no entry
        // matches, and the method then returns with all pending callbacks already cleared.
        int n = 0;
        while (true) {
            if (n >= size) {
                n = -1;
                break;
            }
            if (token == ((ActionClickListener) entries.get(n)).token) {
                break;
            }
            ++n;
        }
        if (n == -1) {
            return;
        }
        // Example: for entries [A, B, C] with the token matching B, n = 1, so C is scheduled. A
        // match on C gives next = 3, which is past the end, so the runnable receives null.
        final int next = n + 1;
        ActionClickListener actionClickListener;
        if (next < entries.size()) {
            actionClickListener = (ActionClickListener) entries.get(next);
        }
        else {
            actionClickListener = null;
        }
        // Posted with token as its object, so onItemExit can cancel just this runnable by that
        // token. The time is based on uptimeMillis because postAtTime uses that clock.
        handler.postAtTime(new ScheduleRunnable(this, actionClickListener, scheduleAction, token, 3), token, SystemClock.uptimeMillis() + 200L);
    }

    /** Converts a geographic point into absolute map pixels at the given zoom. */
    public Point m(final GeoPoint geoPoint, final byte zoom) {
        // Unlike l, the result is in absolute map pixels, not relative to any view; the int casts
        // drop the fractional part of each pixel.
        return new Point((int) MercatorMath.longitudeToPixelX(geoPoint.longitude, zoom), (int) MercatorMath.latitudeToPixelY(geoPoint.latitude, zoom));
    }

    /** Converts a geographic point into a pixel position on the map view, reusing the given point if any. */
    public Point l(final GeoPoint geoPoint, final Point point) {
        // Inverse of b: the same top-left corner is subtracted from the point's absolute pixels.
        // Returns null when the view has no size yet or geoPoint is null. When a Point is
        // supplied, it is filled in and returned instead of allocating a new one.
        final MapView mapView = (MapView) this.target;
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0 && geoPoint != null) {
            final MapPosition position = mapView.getMapViewPosition().c();
            final byte zoom = position.zoomLevel;
            final SKCoordinate center = position.center;
            final double longitudeToPixelX = MercatorMath.longitudeToPixelX(center.a, zoom);
            final double latitudeToPixelY = MercatorMath.latitudeToPixelY(center.b, zoom);
            final double left = longitudeToPixelX - (mapView.getWidth() >> 1);
            final double top = latitudeToPixelY - (mapView.getHeight() >> 1);
            if (point == null) {
                // Example: left = 4460 and a point at absolute pixel X 4560 give x = 100, the
                // reverse of the example in b.
                return new Point((int) (MercatorMath.longitudeToPixelX(geoPoint.longitude, zoom) - left), (int) (MercatorMath.latitudeToPixelY(geoPoint.latitude, zoom) - top));
            }
            point.x = (int) (MercatorMath.longitudeToPixelX(geoPoint.longitude, zoom) - left);
            point.y = (int) (MercatorMath.latitudeToPixelY(geoPoint.latitude, zoom) - top);
            return point;
        }
        return null;
    }

    @Override
    public void onDismiss(final Token token) {
    }

    @Override
    public boolean onResult(final Object result) {
        switch (this.kind) {
            default: {
                final ApiResponse apiResponse = (ApiResponse) result;
                final AddAccommodationFragment addAccommodationFragment = (AddAccommodationFragment) this.target;
                // All work happens only while the fragment is attached; a result that arrives
                // after it is detached is dropped.
                if (!ViewUtils.isDetached(addAccommodationFragment)) {
                    if (ApiResponse.hasData(apiResponse)) {
                        // On success the loading view stays up, with auto-end turned off, while a
                        // travel sync is queued. The Forwarder of kind 15 receives the sync's
                        // work-info updates, observed against the view's lifecycle so observation
                        // ends with the view.
                        addAccommodationFragment.loadingView.setAutoEndLoading(false);
                        addAccommodationFragment.loadingView.show();
                        AppUtils.enqueueDefaultTravelSync(addAccommodationFragment.getContext(), false).getWorkInfosLiveData().observe(addAccommodationFragment.getViewLifecycleOwner(), new ObserverAdapter(new Forwarder(this, 15)));
                    }
                    else {
                        // On failure, setProgressVisible gets true, undoing the false that
                        // hideProgress passed, and a connection-error dialog is shown.
                        AddAccommodationFragment.setProgressVisible(addAccommodationFragment, true);
                        AppUtils.showCancelableDialog(Curve.getConnectionErrorMessage(addAccommodationFragment.getContext()), addAccommodationFragment.getActivity());
                    }
                }
                return false;
            }
            case 7: {
                final ApiResponse copy = ((ApiResponse) result).copy();
                final GuideLoginMtripFragment guideLoginMtripFragment = (GuideLoginMtripFragment) this.target;
                LoginHandler.handleResult(copy, guideLoginMtripFragment.loginViews.getViews(), guideLoginMtripFragment.getActivity());
                final loginform.LoginForm loginViews = guideLoginMtripFragment.loginViews;
                // The two input views are re-enabled only while the form's enabled flag is set;
                // the button is re-enabled in either case, undoing hideProgress for kind 7.
                if (loginViews.enabled) {
                    ((View) loginViews.secondaryView).setEnabled(true);
                    ((View) loginViews.primaryView).setEnabled(true);
                }
                guideLoginMtripFragment.loginButton.setEnabled(true);
                return false;
            }
            case 6: {
                final ApiResponse apiResponse2 = (ApiResponse) result;
                final LuxeLoginFragment luxeLoginFragment = (LuxeLoginFragment) this.target;
                if (!ViewUtils.isDetached(luxeLoginFragment)) {
                    try {
                        // A login event is logged with result success or failed before the screen
                        // changes or an error is reported.
                        if (apiResponse2 != null && apiResponse2.isOk()) {
                            final Bundle bundle = new Bundle();
                            bundle.putString("result", "success");
                            NotificationHelper.logEvent(luxeLoginFragment.getContext(), "login", bundle);
                            final FragmentActivity activity = luxeLoginFragment.getActivity();
                            final int state = GuidesActivity.state;
                            ViewUtils.openMainScreen(activity);
                        }
                        else {
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString("result", "failed");
                            NotificationHelper.logEvent(luxeLoginFragment.getContext(), "login", bundle2);
                            // Errors are reported in this order. A non-blank body, which
                            // doInBackground replaces with the server's message, goes to an alert.
                            // Otherwise a toast appears when checkNetworkLater returns true, and
                            // status -504, which doInBackground sets when authentication fails,
                            // also shows the authentication failure. A null result takes this
                            // second branch.
                            if (apiResponse2 != null && !StringUtils.isBlank((String) apiResponse2.body)) {
                                AppUtils.showAlertDialog(luxeLoginFragment.getActivity().getString(R.string.An_error_has_occurred), (String) apiResponse2.body, luxeLoginFragment.getActivity());
                            }
                            else if (AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, luxeLoginFragment.getActivity())) {
                                ToastHelper.showToast(R.string.An_error_has_occured__please_try_later, luxeLoginFragment.getActivity(), 1);
                                if (apiResponse2 != null && apiResponse2.status == -504) {
                                    luxeLoginFragment.showAuthenticationFailed();
                                }
                            }
                        }
                    }
                    catch (final Exception ex) {
                        // Errors are ignored; the form is re-enabled below either way.
                    }
                    finally {
                        // Checked again in finally because the fragment may have been detached
                        // during the calls above; input comes back on even when an exception was
                        // swallowed.
                        if (!ViewUtils.isDetached(luxeLoginFragment)) {
                            luxeLoginFragment.setInputEnabled(true);
                        }
                    }
                }
                return false;
            }
        }
    }

    @Override
    public void onLocationChanged(final LocationResult locationResult) {
        // Only the first location in the result is used. An empty list passes null to showFix, and
        // a component that has been collected ignores the update.
        final LocationFixTarget component = (LocationFixTarget) ((WeakReference) this.target).get();
        if (component != null) {
            final List locations = locationResult.locations;
            Location location;
            if (locations.isEmpty()) {
                location = null;
            }
            else {
                location = (Location) locations.get(0);
            }
            component.showFix(location, false);
        }
    }

    @Override
    public void onTypefaceChanged(final Typeface typeface) {
        final FontHolder fontHolder = (FontHolder) this.target;
        // The holder is measured again only when setTypeface returns true.
        if (fontHolder.setTypeface(typeface)) {
            fontHolder.measure(false);
        }
    }

    @Override
    public void show() {
        // Counterpart of hide: kind 27 shows the dialog through DialogUtils, and other kinds make
        // the panel's view visible. Unlike hide, no Panel callback follows.
        switch (this.kind) {
            default: {
                final View view = ((Panel) this.target).view;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 27: {
                DialogUtils.showDialog((SimpleDialog) this.target);
                return;
            }
        }
    }

    @Override
    public boolean validate() {
        // For the default form, earlier errors are cleared first and checks stop at the first
        // failure: blank name, then missing dates, then date order. Only when all of these pass
        // does the network check decide the result.
        switch (this.kind) {
            default: {
                final AddAccommodationFragment addAccommodationFragment = (AddAccommodationFragment) this.target;
                addAccommodationFragment.clearErrors();
                if (StringUtils.isBlank(addAccommodationFragment.nameField.getText().toString())) {
                    addAccommodationFragment.nameField.setError(addAccommodationFragment.getString(R.string.Please_fill_every_fields));
                    return false;
                }
                final DateRange dateRange = addAccommodationFragment.dateRange;
                final OffsetDateTime start = dateRange.start;
                final OffsetDateTime end = dateRange.end;
                if (start == null || end == null) {
                    ToastHelper.showMessage(addAccommodationFragment.rootView, R.string.Please_select_your_trip_start_date_and_end_date);
                    return false;
                }
                // This passes when the start is not after the end and falls on a different
                // day (DateFormats.isSameDay). A same-day stay and a
                // reversed range both get the departure-date message.
                if (!start.isAfter(end) && !DateFormats.isSameDay(start, end)) {
                    // Reached, for example, when the end is two days after the start. A start and
                    // end on the same day, or an end before the start, skips this line and shows
                    // the departure message below.
                    return AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, addAccommodationFragment);
                }
                ToastHelper.showMessage(addAccommodationFragment.rootView, R.string.Your_departure_date_must_be_after_your_arrival_date);
                return false;
            }
            case 7: {
                final GuideLoginMtripFragment guideLoginMtripFragment = (GuideLoginMtripFragment) this.target;
                // Kind 7 relies on the login form's own check, and only when that returns true
                // does checkNetworkDialog decide; otherwise the result is false with no dialog.
                if (guideLoginMtripFragment.loginViews.hasConnection(guideLoginMtripFragment.getActivity())) {
                    return AppUtils.checkNetworkDialog(R.string.You_are_not_connected_to_the_Internet___Please_connect_to_the_Internet_before_signing_in, guideLoginMtripFragment);
                }
                return false;
            }
            case 6: {
                final LuxeLoginFragment luxeLoginFragment = (LuxeLoginFragment) this.target;
                // Kind 6 checks, in this order, that the email is present, that its format is
                // valid, that the password is present, and that the password has at least 8
                // characters, marking the first field that fails. A 7-character password fails; an
                // 8-character one passes.
                if (luxeLoginFragment.emailField.isEmpty()) {
                    luxeLoginFragment.emailField.setError(luxeLoginFragment.getString(R.string.Please_enter_a_valid_email));
                    return false;
                }
                if (!StringUtils.isValidEmail(luxeLoginFragment.emailField.getText().toString())) {
                    luxeLoginFragment.emailField.setError(luxeLoginFragment.getString(R.string.Please_enter_a_valid_email));
                    return false;
                }
                if (luxeLoginFragment.passwordField.isEmpty()) {
                    luxeLoginFragment.passwordField.setError(luxeLoginFragment.getString(R.string.Please_fill_every_fields));
                    return false;
                }
                if (luxeLoginFragment.passwordField.getText().toString().length() < 8) {
                    luxeLoginFragment.passwordField.setError(luxeLoginFragment.getString(R.string.You_must_provide_a_valid_password_with_at_least_8_characters));
                    return false;
                }
                return AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet___Please_connect_to_the_Internet_before_signing_in, luxeLoginFragment.getActivity());
            }
        }
    }

    @Override
    public Object doInBackground() throws JSONException {
        switch (this.kind) {
            default: {
                final JSONObject body = new JSONObject();
                final AddAccommodationFragment addAccommodationFragment = (AddAccommodationFragment) this.target;
                body.put("name", addAccommodationFragment.nameField.getText().toString());
                body.put("address", addAccommodationFragment.addressField.getText().toString());
                // When the address field has a tag, it supplies utc_offset and is put into the
                // body as whatever object the tag holds.
                final Object tag = addAccommodationFragment.addressField.getTag();
                if (tag != null) {
                    body.put("utc_offset", tag);
                }
                body.put("active_for_every_traveler", false);
                final DateTimeFormatter formatter = DateFormatHolder.formatter;
                final Locale locale = FormatLocales.locale;
                // Both dates are written as yyyy-MM-dd in the app's format locale. They must both
                // be non-null here, or format throws; validate returns false when either one is
                // null.
                final DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale);
                body.put("from_date", addAccommodationFragment.dateRange.start.format(ofPattern));
                body.put("to_date", addAccommodationFragment.dateRange.end.format(ofPattern));
                body.put("phone", addAccommodationFragment.phoneField.getText().toString());
                // The city comes from a tag on the name field. Only when that tag is blank and the
                // tagged position is a valid coordinate is the city filled in by reverse
                // geocoding, using a Geocoder that is created once and kept on the fragment.
                String city = StringUtils.asString(addAccommodationFragment.nameField.getTag(R.string.place_city));
                final LatLng position = (LatLng) addAccommodationFragment.nameField.getTag();
                if (position != null && CheckInUrlResolver.isValidCoordinate(position.latitude, position.longitude)) {
                    final JSONObject location = new JSONObject();
                    location.put("latitude", position.latitude);
                    location.put("longitude", position.longitude);
                    body.put("location", location);
                    if (StringUtils.isBlank(city)) {
                        final double latitude = position.latitude;
                        final double longitude = position.longitude;
                        if (addAccommodationFragment.geocoder == null) {
                            final FragmentActivity activity = addAccommodationFragment.getActivity();
                            addAccommodationFragment.geocoder = new Geocoder(activity, Locale.getDefault());
                        }
                        city = StringUtils.reverseGeocode(latitude, longitude, addAccommodationFragment.geocoder);
                    }
                }
                // The city is left out of the body when it is still blank.
                if (!StringUtils.isBlank(city)) {
                    body.put("city", city);
                }
                final String bookingNumber = addAccommodationFragment.bookingField.getText().toString();
                body.put("booking_number", bookingNumber);
                final String roomType = addAccommodationFragment.roomTypeField.getText().toString();
                body.put("type_of_room", roomType);
                final String text = addAccommodationFragment.infoField.getText().toString();
                body.put("info", text);
                final JSONArray details = new JSONArray();
                // travelers_details always holds exactly one object. It is empty when the booking
                // number, room type and info are all blank; otherwise it holds those three values,
                // which are also sent at the top level.
                if (StringUtils.isBlank(bookingNumber) && StringUtils.isBlank(roomType) && StringUtils.isBlank(text)) {
                    details.put(new JSONObject());
                }
                else {
                    final JSONObject detail = new JSONObject();
                    detail.put("booking_number", bookingNumber);
                    detail.put("type_of_room", roomType);
                    detail.put("info", text);
                    details.put(detail);
                }
                body.put("travelers_details", details);
                final AppSettings instance = AppSettings.getInstance(addAccommodationFragment.getContext());
                final int id = DownloadSettings.getUserId(instance);
                // A positive ID_POI_KEY argument leads to a trip id lookup and a PUT to
                // /{user}/accommodations/{tripId}; for example, user 42 and trip 15 give
                // .../42/accommodations/15. A looked-up id of 0 or less returns null without any
                // request. Without a positive argument, the body is sent as a POST to
                // /{user}/accommodations.
                final int intArg = (int) ViewUtils.getNumber(addAccommodationFragment.getArguments(), "ID_POI_KEY");
                final Context context = addAccommodationFragment.getContext();
                if (intArg > 0) {
                    final int tripId = PoiLookup.findTripId(intArg, instance);
                    if (tripId > 0) {
                        return TravelSupport.sendPostWithExtra("PUT", String.format(locale, "%s://%s/%d/accommodations/%d", "https", ServerUrls.host, id, tripId), ApiBase.getAuthHeaders(context), body, true, context);
                    }
                    return null;
                }
                else {
                    return TravelSupport.sendPostWithExtra("POST", String.format(locale, "%s://%s/%d/accommodations", "https", ServerUrls.host, id), ApiBase.getAuthHeaders(context), body, true, context);
                }
            }
            case 7: {
                final GuideLoginMtripFragment guideLoginMtripFragment = (GuideLoginMtripFragment) this.target;
                return guideLoginMtripFragment.loginViews.performLogin(guideLoginMtripFragment.getContext());
            }
            case 6: {
                final LuxeLoginFragment luxeLoginFragment = (LuxeLoginFragment) this.target;
                try {
                    final SharedPrefs sharedPrefs = SharedPrefs.getInstance(luxeLoginFragment.getContext());
                    // Before any request is made, removePrefs receives the same four keys that a
                    // successful login writes below.
                    final String[] array = { "MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER", "MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER2", "MAIN_MAP_MTRIP_V8_MAP_VIEW_ACTIVITY", "MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSERoldtest" };
                    ((SwitchableTask) sharedPrefs.delegate).removePrefs(true, true, array);
                    final Context context2 = luxeLoginFragment.getContext();
                    final ApiResponse login = WeatherParser.login(context2, luxeLoginFragment.emailField.getText().toString(), luxeLoginFragment.passwordField.getText().toString());
                    // A login response that is not ok has its body replaced with result.message
                    // when that is present, and onResult shows it in an alert; an ok response
                    // continues to authentication.
                    if (ApiResponse.hasResponse(login)) {
                        if (!login.isOk()) {
                            final JSONObject optJSONObject = StringUtils.parseJson((String) login.body).optJSONObject("result");
                            if (optJSONObject != null) {
                                login.body = optJSONObject.optString("message");
                            }
                            return login;
                        }
                        // The raw login body is stored before it is parsed. If auth_data is
                        // absent, the calls made on it throw and the outer catch returns null.
                        sharedPrefs.putString("MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSERoldtest", (String) login.body);
                        final JSONObject optJSONObject2 = StringUtils.parseJson((String) login.body).optJSONObject("auth_data");
                        final String optString = optJSONObject2.optString("uuid");
                        // A failure while saving the user id is swallowed, so storing the token
                        // and authenticating still go ahead.
                        try {
                            if (!StringUtils.isBlank(optString)) {
                                NotificationHelper.saveUserId(luxeLoginFragment.getContext(), optString);
                            }
                        }
                        catch (final Exception ex) {}
                        sharedPrefs.putString("MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER", optString);
                        final String optString2 = optJSONObject2.optString("user_auth_token");
                        sharedPrefs.putString("MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER2", optString2);
                        // Authenticates with the token and uuid that were just stored.
                        final ApiResponse authenticate = WeatherParser.authenticate(context2, optString2, optString);
                        // An ok response stores the guides array. A response that is not ok has
                        // its body replaced with result.message and its status set to -500, so
                        // onResult shows the message. A non-null response that hasResponse rejects
                        // gets status -504, which onResult passes to showAuthenticationFailed.
                        if (ApiResponse.hasResponse(authenticate)) {
                            final JSONObject json = StringUtils.parseJson((String) authenticate.body);
                            if (authenticate.isOk()) {
                                sharedPrefs.putString("MAIN_MAP_MTRIP_V8_MAP_VIEW_ACTIVITY", json.optJSONArray("guides").toString());
                            }
                            else {
                                final JSONObject optJSONObject3 = json.optJSONObject("result");
                                if (optJSONObject3 != null) {
                                    authenticate.body = optJSONObject3.optString("message");
                                }
                                authenticate.status = -500;
                            }
                        }
                        else if (authenticate != null) {
                            authenticate.status = -504;
                        }
                        return authenticate;
                    }
                    return login;
                }
                catch (final Exception ex2) {
                    // Any exception yields null, which onResult handles through its network-check
                    // branch, the same way as a missing response.
                    return null;
                }
            }
        }
    }
}
