package com.velbevik.view.travel.segment;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.velbevik.view.component.police.WaitingButton;

import app.tripdates.DateRange;

/** The form that creates a trip, or edits the current one: its name and dates. */
public class TripCreateFragment extends Fragment {
    /** The view that picks the trip's dates. */
    public interface DateSelector {
        void setEditable(boolean editable);
    }

    public boolean isCreation = true;
    public EditText nameField;
    public DateRange dateRange;
    public DateSelector dateSelector;
    public WaitingButton submitButton;
    public View contentView;
    /** The card with the address that forwards booking e-mails to the trip. */
    public com.velbevik.view.email.ForwardEmailView forwardEmailView;
}
