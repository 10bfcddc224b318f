/*
 * Drives the add-or-edit form for a transport segment whose type (such as Car, Private car, Train
 * or Bus) comes from the arguments and decides hints, visible fields and validation. onCreate
 * reads the mode and type, and onViewCreated configures the fields, registers for place results,
 * then starts a background load. Departure (request 4437) and arrival (request 4537) results fill
 * address text and store location, UTC offset, name and city as view tags, which
 * updateValidateButton checks. onDestroy cancels the pending save, releases views and unregisters
 * the callback, and setFieldsEnabled toggles the main inputs.
 */
package com.velbevik.view.travel.segment.transport;

import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import session.PlacesSessions;

import com.google.android.libraries.places.api.model.Place;
import com.velbevik.view.component.AutoCompleteGooglePlaceEditText;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.SwitchButton;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import callbacks.FragmentCallback;
import datechange.DateChangeListener;
import delegates.TaskDelegate;
import editoractions.EditorActionHandler;
import placeresult.PlaceResultListener;
import app.support.MultiTypeDelegate;
import switches.VisibilityToggleListener;

import executor.BackgroundExecutor;

import text.StringUtils;

import base.BaseFragment;

import java.time.OffsetDateTime;
import java.util.Locale;

import host.DataLoader;
import host.PlacesHost;

import ui.ViewUtils;

import transportactions.TransportClickListener;
import transportactions.TransportLoadTask;

public class AddTransportFragment extends BaseFragment implements DateChangeListener, AdapterView.OnItemClickListener, PlaceResultListener {

    public EditTextFrameLayout nameField, transportNumberField, confirmationField, noteField, carTypeField, seatNumberField, classNumberField;

    public AutoCompleteGooglePlaceEditText departureField, arrivalField;

    public SwitchButton sameAsPickedSwitch;
    public View feedbackMessageView;

    public WaitingButton waitingValidateButton;
    public WaitingButton deleteButton;

    public TextView validateButton;
    public boolean editMode;
    public String transportType;
    public Geocoder geocoder;
    public PlacesHost placesSession;
    public DataLoader dataLoader;

    /**
     * Claims both codes handled in onPlaceResult: 4437 for departure and 4537 for arrival.
     */
    @Override
    public final boolean isPlacesRequest(int placesRequestCode) {
        return placesRequestCode == 4437 || placesRequestCode == 4537;
    }


    @Override
    public final void onPlaceResult(int placesRequestCode, Place place) {
        String address;
        Integer utcOffset;

        switch (placesRequestCode) {
            // Arrival result: everything is kept on arrivalField itself, with the UTC offset under
            // the utc_offset key rather than in the plain tag.
            case 4537:

                address = place.getAddress();
                if (!StringUtils.isEmpty(address)) {
                    arrivalField.setTextSilently(address.toString());
                }
                utcOffset = place.getUtcOffsetMinutes();
                if (utcOffset != null) {
                    // Minutes become fractional hours in double arithmetic, e.g. 345 gives 5.75.
                    arrivalField.setTag(R.string.utc_offset, utcOffset.intValue() / 60.);
                }
                // Name and city use keyed tags, leaving the plain tag free for the coordinates set
                // below.
                String name = place.getName();
                if (!StringUtils.isBlank(name)) {
                    arrivalField.setTag(R.string.place_name, name);
                }

                String timeZone = StringUtils.getCity(place);
                if (!StringUtils.isBlank(timeZone)) {
                    arrivalField.setTag(R.string.place_city, timeZone);
                }

                // Set even when getLatLng returns null, in which case the arrival check in
                // updateValidateButton fails until another place is picked.
                arrivalField.setTag(place.getLatLng());

                updateValidateButton();
                break;

            // Departure result: the address text and UTC offset (in the plain tag, as hours) go on
            // departureField, but the coordinates, name and city are stored on nameField.
            case 4437:

                address = place.getAddress();
                if (!StringUtils.isEmpty(address)) {
                    departureField.setTextSilently(address.toString());
                }
                utcOffset = place.getUtcOffsetMinutes();
                if (utcOffset != null) {
                    departureField.setTag(utcOffset.intValue() / 60.);
                }


                // This fills nameField's plain tag, which updateValidateButton requires to be
                // non-null; a place without coordinates leaves it null.
                nameField.setTag(place.getLatLng());

                String placeName = place.getName();
                if (!StringUtils.isBlank(placeName)) {
                    nameField.setTag(R.string.place_name, placeName);
                }

                String timeZone2 = StringUtils.getCity(place);
                if (!StringUtils.isBlank(timeZone2)) {
                    nameField.setTag(R.string.place_city, timeZone2);
                }
                updateValidateButton();
                break;
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroy; both calls need this same
     * instance.
     */
    public final FragmentCallback placeCallback = new FragmentCallback(this, 14);

    @Override
    public final void onDateChanged(OffsetDateTime time) {
        updateValidateButton();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edit mode comes from a positive ID_POI_KEY argument; zero or a negative value means a
        // new transport.
        editMode = ViewUtils.getNumber(getArguments(), "ID_POI_KEY") > 0;
        // The type defaults to an empty string, which matches none of the named types below and so
        // gets the generic form: no transport number, no train section, a Reservation hint and a
        // visible arrival section.
        transportType = ViewUtils.getString("NETWORK_3G_PING_SPEED_ID", "", getArguments());
        ViewUtils.prepareFragment(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_a_car_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.backBtn).setOnClickListener(new TransportClickListener(this, 0));
        validateButton = view.findViewById(R.id.validateBtn);
        // The label depends on editMode; the button starts disabled until updateValidateButton
        // runs at the end of setup.
        validateButton.setText(editMode ? R.string.Save : R.string.Add);
        validateButton.setEnabled(false);

        waitingValidateButton = view.findViewById(R.id.waitingValidationBtn);
        // Saves go through task delegate kind 25; onDestroy cancels it.
        waitingValidateButton.setWaitingTask(new TaskDelegate(this, 25));

        departureField = view.findViewById(R.id.addressDepETM);

        confirmationField = view.findViewById(R.id.confirmationNumberETM);
        noteField = view.findViewById(R.id.noteET);

        carTypeField = view.findViewById(R.id.type_of_car_etm);
        View internalTransportLayout = view.findViewById(R.id.train_layout);
        nameField = view.findViewById(R.id.nameETM);
        nameField.setCleanBtnOnClickListener(new TransportClickListener(this, 1));
        nameField.setErrorEnabled(false);
        nameField.setOnEditorActionListener(new EditorActionHandler(this, 3));

        transportNumberField = view.findViewById(R.id.transportNumberETM);

        arrivalField = view.findViewById(R.id.carRentalArrTV);
        arrivalField.setEditTextOnClickListener(new TransportClickListener(this, 2));
        departureField.setEditTextOnClickListener(new TransportClickListener(this, 3));

        seatNumberField = view.findViewById(R.id.seat_number_ETM);
        classNumberField = view.findViewById(R.id.class_number_ETM);

        feedbackMessageView = view.findViewById(R.id.feedbackMessageCL);

        // The clear buttons on both address fields use their own handler indexes, separate from
        // the field-tap handlers.
        arrivalField.setCleanBtnOnClickListener(new TransportClickListener(this, 4));
        departureField.setCleanBtnOnClickListener(new TransportClickListener(this, 5));

        TextView typeOfTransport = view.findViewById(R.id.iconTypeTV);
        typeOfTransport.setText(StringUtils.getTypeIcon(transportType));

        // Type comparisons ignore case, so "car" and "CAR" behave like "Car"; types other than Car
        // and Train keep the layout's default hints.
        if ("Car".equalsIgnoreCase(transportType)) {
            nameField.setHint(getString(R.string.Car_rental_company));
            departureField.setHint(getString(R.string.Pick_up_address));
            arrivalField.setHint(getString(R.string.Drop_off_address));

        } else if ("Train".equalsIgnoreCase(transportType)) {
            nameField.setHint(getString(R.string.Railway_company));
            departureField.setHint(getString(R.string.Departure_station));
            arrivalField.setHint(getString(R.string.Arrival_station));
        }

        // The transport number field and its icon are shown only for Train and Bus.
        if ("Train".equalsIgnoreCase(transportType) || "Bus".equalsIgnoreCase(transportType)) {
            transportNumberField.setHint(getString(R.string.Transport__));
        } else {

            transportNumberField.setVisibility(View.GONE);
            View transportNumberIV = view.findViewById(R.id.iconTransportNumberIV);
            transportNumberIV.setVisibility(View.GONE);

        }

        View arrivalContainerLL = view.findViewById(R.id.arrivalContainerLL);
        // Train and Bus show the train section with a Confirmation hint; Car hides it but keeps
        // Confirmation; every other type hides it and asks for a Reservation number.
        if ("Train".equalsIgnoreCase(transportType) || "Bus".equalsIgnoreCase(transportType)) {

            confirmationField.setHint(getString(R.string.Confirmation__));
            internalTransportLayout.setVisibility(View.VISIBLE);

        } else {
            if ("Car".equalsIgnoreCase(transportType)) {

                internalTransportLayout.setVisibility(View.GONE);

                confirmationField.setHint(getString(R.string.Confirmation__));

            } else {

                internalTransportLayout.setVisibility(View.GONE);
                confirmationField.setHint(getString(R.string.Reservation__));

            }
        }

        // Car and Private car relabel the sections as pick-up and drop-off, hide the arrival
        // section and show a same-as-pick-up switch; the switch is bound only in this branch,
        // which is why updateValidateButton reads it only for these two types.
        if ("Car".equalsIgnoreCase(transportType) || "Private car".equalsIgnoreCase(transportType)) {
            carTypeField.setVisibility(View.VISIBLE);

            TextView departureTitleTV = view.findViewById(R.id.departureTitleTV);
            departureTitleTV.setText(R.string.Pick_up);

            TextView arrivalTitleTV = view.findViewById(R.id.arrivalTitleTV);
            arrivalTitleTV.setText(R.string.Drop_off);

            arrivalContainerLL.setVisibility(View.GONE);

            sameAsPickedSwitch = view.findViewById(R.id.sameAsPickedUpSB);
            sameAsPickedSwitch.setOnCheckedChangeListener(new VisibilityToggleListener(arrivalContainerLL, 1));

            view.findViewById(R.id.sameAsPickUpLL).setOnClickListener(new TransportClickListener(this, 6));

        } else {
            // Other types have no switch, so the arrival section stays visible and
            // updateValidateButton requires it to be filled.
            carTypeField.setVisibility(View.GONE);
            view.findViewById(R.id.sameAsPickUpLL).setVisibility(View.GONE);

            arrivalContainerLL.setVisibility(View.VISIBLE);

        }

        deleteButton = view.findViewById(R.id.waitingDeleteBtn);
        // The delete button starts hidden and is not made visible anywhere in this class.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setWaitingTask(new MultiTypeDelegate(this, 11));

        FragmentActivity fragmentActivity = getActivity();
        geocoder = new Geocoder(fragmentActivity, Locale.getDefault());
        // Needs nameField, arrivalField and validateButton bound, so it comes after all the
        // lookups.
        updateValidateButton();
        placesSession = PlacesHost.register(placeCallback, getActivity());
        // The load task starts last; while a dataLoader exists without a result,
        // updateValidateButton keeps saving disabled.
        BackgroundExecutor.execute(new TransportLoadTask(this, 0));

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        validateButton = null;

        if (waitingValidateButton != null) {
            // The pending save is cancelled before the reference is dropped.
            waitingValidateButton.cancel();
            waitingValidateButton = null;
        }
        feedbackMessageView = null;

        departureField = null;
        confirmationField = null;
        geocoder = null;
        deleteButton = null;
        nameField = null;
        transportNumberField = null;
        sameAsPickedSwitch = null;
        transportType = null;


        // Unregisters using the session handle and callback from onViewCreated.
        PlacesSessions.unregister(placesSession, placeCallback);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks once the fragment is no longer active.
        if (ViewUtils.isNotActive(this)) {
            return;
        }

        updateValidateButton();
    }

    /** Leaves the form (after its transport was deleted). */
    public final void close() {
        ViewUtils.close(this);
    }

    /**
     * Reads nameField, arrivalField and validateButton directly, so it may be called only while
     * the views from onViewCreated are bound.
     */
    public final void updateValidateButton() {
        boolean enabled = false;

        // Base requirement: a non-blank name, a non-null name tag (set by a departure pick) and
        // either no dataLoader or one whose result is non-null.
        if (!StringUtils.isBlank(nameField.getText()
                .toString()) && nameField.getTag() != null &&
                (dataLoader == null || dataLoader.result != null)) {

            // For Car with the name filled and a departure picked, a blank arrival still enables
            // saving when same-as-pick-up is checked; with the switch off, a named arrival with
            // coordinates is needed instead.
            if ("Car".equalsIgnoreCase(transportType) || "Private car".equalsIgnoreCase(transportType)) {
                if (!StringUtils.isBlank(arrivalField.getText()
                        .toString()) && arrivalField.getTag() != null) {
                    enabled = true;
                } else if (sameAsPickedSwitch.isChecked()) {
                    enabled = true;
                }
            } else {
                // Other types always need an arrival: for Train, a blank arrival leaves the button
                // disabled even with a valid name.
                if (!StringUtils.isBlank(arrivalField.getText()
                        .toString()) && arrivalField.getTag() != null) {

                    enabled = true;
                }
            }
        }

        validateButton.setEnabled(enabled);
    }

    /**
     * Toggles the places host's input and the confirmation, departure, arrival and name fields
     * together; each field is null-checked because onDestroy nulls several of them.
     */
    public static void setFieldsEnabled(AddTransportFragment addTransportFragment, boolean enabled) {
        PlacesHost googlePlaceHandler = (PlacesHost) ViewUtils.getHost(PlacesHost.class, addTransportFragment.getActivity());
        googlePlaceHandler.setInputEnabled(enabled);
        if (addTransportFragment.confirmationField != null) {
            addTransportFragment.confirmationField.setEnabled(enabled);
        }

        if (addTransportFragment.departureField != null) {
            addTransportFragment.departureField.setEnabled(enabled);
        }
        if (addTransportFragment.arrivalField != null) {
            addTransportFragment.arrivalField.setEnabled(enabled);
        }

        if (addTransportFragment.nameField != null) {
            addTransportFragment.nameField.setEnabled(enabled);
        }

    }

}
