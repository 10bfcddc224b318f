package com.velbevik.view.travel.segment.accommodation;

import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/** The form of a stay (accommodation) of the trip; its arguments name the stay (ID_POI_KEY). */
public class AddAccommodationFragment extends Fragment {
    public View progressView;
    public View rootView;
    /** The save button, which waits until the trip sync after a save has ended. */
    public com.velbevik.view.component.police.WaitingButton loadingView;
    public EditText nameField;
    public EditText addressField;
    public EditText phoneField;
    public EditText bookingField;
    public EditText roomTypeField;
    public EditText infoField;
    /** The stay's arrival and departure as picked. */
    public range.DateRange dateRange;
    /** Made on first use, to find the city of the picked place. */
    public Geocoder geocoder;

    /** Takes the error marks off the fields before they are checked again. */
    public void clearErrors() {
        for (EditText field : new EditText[] {nameField, addressField, phoneField, bookingField, roomTypeField, infoField}) {
            if (field != null) {
                field.setError(null);
            }
        }
    }

    /** The delete request started: the progress shows. */
    public void onDeleteStarted() {
        setProgressVisible(this, true);
    }

    public static void setProgressVisible(AddAccommodationFragment fragment, boolean visible) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Leaves the screen. */
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
