package com.velbevik.view.travel.segment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;

import app.screen.ActionHandler;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trip_create_fragment, container, false);
    }

    /**
     * Binds the name, the dates (once one is picked, the range is that of the start and end pickers;
     * until then ActionHandler kind 16 chooses it) and the button that sends the form (kind 16).
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        nameField = view.findViewById(R.id.tripNameET);
        DatePicker start = view.findViewById(R.id.tripStartDP);
        DatePicker end = view.findViewById(R.id.tripEndDP);
        dateSelector = editable -> {
            start.setEnabled(editable);
            end.setEnabled(editable);
        };
        DatePicker.OnDateChangedListener picked = (picker, year, month, day) -> {
            dateRange = new DateRange(0);
            dateRange.start = dayOf(start);
            dateRange.end = dayOf(end);
        };
        start.setOnDateChangedListener(picked);
        end.setOnDateChangedListener(picked);
        submitButton = view.findViewById(R.id.waitingCreateTripBtn);
        submitButton.setWaitingTask(new ActionHandler(this, 16));
    }

    private static OffsetDateTime dayOf(DatePicker picker) {
        return LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())
                .atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime();
    }
}
