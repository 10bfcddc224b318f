/*
 * Shows the user's own itinerary screen and routes its entry points. When the view is created, the
 * fragment hands a TaskDispatcher to the background executor, relabels the header, hides the load
 * button and wires the genius and manual-add rows to onClick. Those rows post ItineraryTask jobs.
 * The load path either starts ItineraryLoadActivity or shows dialog 54, and onDialogResult starts
 * the same activity once LocaleHelper reports availability. Two observers are bound to the host
 * activity in onViewCreated and removed in onDestroy, and the subscription registered in onReady
 * is unregistered there too.
 */
package com.velbevik.view.itinerary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import observers.ObserverUtils;

import com.velbevik.view.itinerary.load.ItineraryLoadActivity;
import com.tripmasters.guides.R;

import binders.LiveDataBinder;

import helpers.LocaleHelper;

import fragments.BaseFragment;

import launchers.ActivityLauncher;

import model.MapPoint;

import screen.ScreenTracker;
import screen.ScreenCallbacks;

import geo.LocationHint;

import app.itinerary.DispatchAdapter;
import app.itinerary.ItineraryObserver;

import subscriptions.Subscription;

import ui.ViewUtils;

import dialogs.DialogHelper;

import dialogs.DialogResultListener;

import app.browse.map.TaskDispatcher;
import app.header.HeaderSource;

import executors.BackgroundExecutor;

import helpers.DistanceUtils;

import location.LocationTracker;

import actions.ItineraryTask;

public class MyItineraryFragment extends BaseFragment implements View.OnClickListener,
        ScreenCallbacks, DialogResultListener, HeaderSource {

    /**
     * Not final because onDestroy nulls it after removing it from tripWatcher.
     */
    public ItineraryObserver tripCallback = new ItineraryObserver(this, 0);
    public LiveDataBinder tripWatcher;

    public final ItineraryObserver locationCallback = new ItineraryObserver(this, 1);
    public LocationTracker locationWatcher;
    public LocationHint locationHint;

    public Subscription subscription;

    public MapPoint tripLoader;
    public View geniusView;
    public View manuallyAddPlaceView;

    @Override
    public void onAction(final int i, final int i2) {
        // from ScreenCallbacks
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The two rows post the same task type with different codes and a shared second argument;
        // the meaning of those codes lives in ItineraryTask.
        if (i == R.id.geniusLL) {
            BackgroundExecutor.post(new ItineraryTask(2350010, 12, this));
        } else if (i == R.id.manuallyAddPlaceLL) {
            BackgroundExecutor.post(new ItineraryTask(2350011, 12, this));
        } else if (v.getId() == R.id.loadTripBtn) {
            ScreenTracker.track(this);
            // When LocaleHelper reports availability the activity starts at once; otherwise dialog
            // 54 is shown, and its result comes back through onDialogResult.
            if (LocaleHelper.isAvailable(getContext())) {
                final FragmentActivity act = getActivity();
                // Skips the launch when ViewUtils.isFinishing reports the host activity as
                // finishing.
                if (!ViewUtils.isFinishing(act)) {
                    ActivityLauncher.start(act, ItineraryLoadActivity.class, false);
                }
            } else {
                DialogHelper.show(
                        54,
                        54,
                        getChildFragmentManager());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_itinerary_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the view references so the destroyed fragment no longer holds onto its layout.
        tripLoader = null;
        geniusView = null;
        manuallyAddPlaceView = null;

        ViewUtils.unregister(subscription);
        subscription = null;

        // Removes tripCallback before nulling both fields, because removal needs the same watcher
        // and callback pair that onViewCreated bound.
        ObserverUtils.removeObserver(tripWatcher, tripCallback);
        tripWatcher = null;
        tripCallback = null;

        ObserverUtils.removeListener(locationWatcher, locationCallback);
        locationHint = null;
    }

    @Override
    public void onDialogResult(final int i, final int i2) {
        // from DialogResultListener
        if (i == 54 && LocaleHelper.isAvailable(getContext())) {
            // Runs only for dialog 54, the one shown from onClick, and only if availability now
            // holds; i2 is not consulted.
            final FragmentActivity act = getActivity();
            if (!ViewUtils.isFinishing(act)) {
                ActivityLauncher.start(act, ItineraryLoadActivity.class, false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TaskDispatcher dispatcher = new TaskDispatcher(this, view, false, 4);
        final BackgroundExecutor backgroundExecutor = BackgroundExecutor.getInstance();
        // The dispatcher is run with the singleton's own executor and handler, and its two boolean
        // flags are passed as false.
        BackgroundExecutor.execute(false, false, backgroundExecutor.executor, backgroundExecutor.handler, dispatcher);

        final TextView otherTV = view.findViewById(R.id.otherGuideTV);
        if (otherTV != null) {
            otherTV.setText(R.string.My_trip);
        }

        // Hidden here, so the loadTripBtn branch in onClick only fires if something else makes the
        // button visible again.
        view.findViewById(R.id.loadTripBtn).setVisibility(View.GONE);

        geniusView = view.findViewById(R.id.geniusLL);
        // The genius row gets a click listener only when the flag from DistanceUtils is set;
        // otherwise it is hidden and stays without a listener.
        if (DistanceUtils.get(getContext()).geniusEnabled) {
            geniusView.setOnClickListener(this);
        } else {
            geniusView.setVisibility(View.GONE);
        }
        manuallyAddPlaceView = view.findViewById(R.id.manuallyAddPlaceLL);
        manuallyAddPlaceView.setOnClickListener(this);

        // Both observers are registered against the host activity and removed in onDestroy. Any
        // registrations from an earlier view of this fragment are removed first.
        ObserverUtils.removeObserver(tripWatcher, tripCallback);
        ObserverUtils.removeListener(locationWatcher, locationCallback);
        tripWatcher = LiveDataBinder.bind(tripCallback, getActivity());
        locationWatcher = LocationTracker.register(locationCallback, getActivity());
    }

    @Override
    public void onReady() {
        super.onReady();
        // The subscription is created here rather than in onViewCreated; onDestroy unregisters it
        // and clears the field.
        subscription = ViewUtils.register(new DispatchAdapter(this, 1), this);
    }
}
