/*
 * Drives the add-or-edit form for a typed trip item. onCreate reads the mode and type from the
 * arguments, and onViewCreated binds the fields, wires their click handlers, registers for
 * place-picker results and starts a background task last. A picked place (request code 4937) fills
 * the venue, address, phone, website and, if still empty, title fields, and stores coordinates,
 * UTC offset and city as view tags. Every path that changes input ends in updateValidateButton,
 * which enables saving once the title is non-blank. onDestroy releases views, cancels the pending
 * save and unregisters the places callback.
 */
package com.velbevik.view.travel.segment.item;

import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import session.PlacesSessions;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.velbevik.view.component.AutoCompleteGooglePlaceEditText;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import callbacks.FragmentCallback;
import datechange.DateChangeListener;
import datechange.DateController;
import delegates.TaskDelegate;
import app.guide.task.GuideTask;
import placeresult.PlaceResultListener;
import app.support.MultiTypeDelegate;

import executor.BackgroundExecutor;

import text.StringUtils;

import base.BaseFragment;

import java.time.OffsetDateTime;
import java.util.Locale;

import host.DataLoader;
import host.PlacesHost;

import ui.ViewUtils;

import tripitem.TripItemClickListener;

public class AddTripItemFragment extends BaseFragment implements DateChangeListener, AdapterView.OnItemClickListener, PlaceResultListener {

    public EditTextFrameLayout websiteField, emailField;
    public Geocoder geocoder;
    public AutoCompleteGooglePlaceEditText venueField, addressField;
    public EditTextFrameLayout titleField, noteField, phoneField;
    public WaitingButton deleteButton;
    public String tripItemType;
    public View feedbackMessageView;
    public WaitingButton waitingValidateButton;
    public TextView validateButton;
    public boolean editMode;
    /** Read by the save (MultiTypeDelegate kind 6); this form has no date or category controls (null: none). */
    public DateController dateController;
    public app.tripdates.DateRange dateRange = new app.tripdates.DateRange(-1);
    public String category;

    public PlacesHost placesSession;
    public DataLoader dataLoader;

    /**
     * Only code 4937 is claimed, the one case onPlaceResult handles; any other code returns false.
     */
    @Override
    public final boolean isPlacesRequest(int placesRequestCode) {
        switch (placesRequestCode) {
            case 4937:
                return true;
        }
        return false;
    }


    @Override
    public final void onPlaceResult(int placesRequestCode, Place place) {
        switch (placesRequestCode) {
            case 4937:
                // A null name becomes an empty string, so the title fallback below never writes
                // null, and a blank name leaves the venue text unchanged.
                String placeName = StringUtils.orDefault(place.getName(), "");
                if (!StringUtils.isBlank(placeName)) {
                    venueField.setText(placeName);
                }
                // An empty address leaves whatever the user typed in the address field.
                String address = place.getAddress();
                if (!StringUtils.isEmpty(address)) {
                    addressField.setText(address.toString());
                }
                // Coordinates go in the address field's plain tag; the city below uses a keyed
                // tag, so the two do not overwrite each other.
                LatLng latLng = place.getLatLng();
                if (latLng != null) {
                    addressField.setTag(latLng);
                }

                // The offset is kept on the venue field as fractional hours: 330 minutes gives 5.5
                // and -210 gives -3.5, because dividing by 60. is done in double arithmetic.
                Integer utcOffsetMinutes = place.getUtcOffsetMinutes();
                if (utcOffsetMinutes != null) {
                    venueField.setTag(utcOffsetMinutes.intValue() / 60.);
                }

                // The place name becomes the title only when the user has not typed one; it may be
                // empty if the place had no name.
                if (titleField.isEmpty()) {
                    titleField.setText(placeName);
                }

                // Unlike the other fields, the phone is always overwritten, and cleared when the
                // place has none.
                phoneField.setText(StringUtils.orDefault(place.getPhoneNumber(), ""));

                Uri websiteUri = place.getWebsiteUri();
                if (websiteUri != null) {
                    websiteField.setText(websiteUri.toString());
                }


                // The value from StringUtils.getCity is stored under the place_city key; blank
                // values are skipped.
                String timeZone = StringUtils.getCity(place);
                if (!StringUtils.isBlank(timeZone)) {
                    addressField.setTag(R.string.place_city, timeZone);
                }


                // Re-run because the title may have just been filled from the place name.
                updateValidateButton();
                break;
        }
    }

    /**
     * The same instance is passed to PlacesHost.register and PlacesSessions.unregister, so it must
     * stay one object for the fragment's life.
     */
    public final FragmentCallback placeCallback = new FragmentCallback(this, 7);

    @Override
    public final void onDateChanged(OffsetDateTime time) {
        updateValidateButton();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In this class editMode only selects the validate button's label.
        editMode = ViewUtils.getBoolean(getArguments(), "is_edit_mode");
        // The item type defaults to an empty string when the argument is absent, and selects the
        // icon shown in onViewCreated.
        tripItemType = ViewUtils.getString("NETWORK_3G_PING_SPEED_ID", "", getArguments());
        ViewUtils.prepareFragment(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_trip_item_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.backBtn).setOnClickListener(new TripItemClickListener(this, 0));
        validateButton = view.findViewById(R.id.validateBtn);
        // Starts disabled; the updateValidateButton call at the end of setup sets the real state
        // once titleField is bound.
        validateButton.setText(editMode ? R.string.Save : R.string.Add);
        validateButton.setEnabled(false);

        waitingValidateButton = view.findViewById(R.id.waitingValidationBtn);

        // The save runs through this delegate of kind 6; onDestroy cancels it if still pending.
        waitingValidateButton.setWaitingTask(new MultiTypeDelegate(this, 6));

        TextView iconTypeTV = view.findViewById(R.id.iconTypeTV);
        iconTypeTV.setText(StringUtils.getTypeIcon(tripItemType));

        titleField = view.findViewById(R.id.titleET);

        venueField = view.findViewById(R.id.venueET);
        venueField.setEditTextOnClickListener(new TripItemClickListener(this, 1));

        addressField = view.findViewById(R.id.addressET);
        addressField.setEditTextOnClickListener(new TripItemClickListener(this, 2));
        phoneField = view.findViewById(R.id.phoneET);
        websiteField = view.findViewById(R.id.websiteET);
        emailField = view.findViewById(R.id.emailET);
        noteField = view.findViewById(R.id.noteET);

        feedbackMessageView = view.findViewById(R.id.feedbackMessageCL);

        deleteButton = view.findViewById(R.id.waitingDeleteBtn);
        // The delete button starts hidden and is not made visible anywhere in this class.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setWaitingTask(new TaskDelegate(this, 18));

        FragmentActivity fragmentActivity = getActivity();
        // The geocoder uses the device's default locale.
        geocoder = new Geocoder(fragmentActivity, Locale.getDefault());
        // Must follow the findViewById calls, since updateValidateButton reads titleField.
        updateValidateButton();

        // The returned handle is kept so onDestroy can unregister the same session.
        placesSession = PlacesHost.register(placeCallback, getActivity());
        // The background task starts only after every field is bound and the callback is
        // registered.
        BackgroundExecutor.execute(new GuideTask(this, 26));


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing validateButton turns later updateValidateButton calls into no-ops.
        validateButton = null;

        if (waitingValidateButton != null) {
            // Stops any pending save task before the views are released.
            waitingValidateButton.cancel();
        }
        feedbackMessageView = null;

        geocoder = null;
        deleteButton = null;

        tripItemType = null;

        titleField = null;
        websiteField = null;
        addressField = null;
        venueField = null;
        emailField = null;

        // Unregisters with the same session handle and callback instance set up in onViewCreated.
        PlacesSessions.unregister(placesSession, placeCallback);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks arriving once the fragment is no longer active are ignored.
        if (ViewUtils.isNotActive(this)) {
            return;
        }
        updateValidateButton();
    }

    /**
     * Returns early when validateButton is null, before onViewCreated or after onDestroy. The
     * title is the only required input: a title of spaces keeps the button disabled, while any
     * visible text enables it regardless of venue, address or the other fields.
     */
    public final void updateValidateButton() {
        if (validateButton == null) {
            return;
        }


        boolean enabled = false;
        if (!StringUtils.isBlank(titleField.getText().toString())) {
            enabled = true;
        }

        validateButton.setEnabled(enabled);
    }


}
