package com.velbevik.view.travel.segment.flight;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;

/** The search of a scheduled flight by airline, number and departure day. */
public class SearchFlightFragment extends Fragment {
    /** The form's fields (EditTextFrameLayout views). */
    public static class Binding {
        public View airlineField;
        public View flightNumberField;
    }

    /** The airline field's loading mark: its icon, hidden while the airline's logo shows. */
    public static class LoadingHolder {
        public View icon;
    }

    public final Binding binding = new Binding();
    /** Null until the airline field is built. */
    public LoadingHolder loadingHolder;
    /** The image handler of the airline's logo. */
    public app.screen.ActionHandler actionHandler;
    public LocalDate departureDate = LocalDate.now();
    public String airlineCode;
    /** The search's stored departure and arrival (GuideTask kind 7), and the departure picked. */
    public java.time.OffsetDateTime departureTime;
    public java.time.OffsetDateTime arrivalTime;
    public java.time.OffsetDateTime selectedDeparture;

    /** A row of the form: its value view (a text view, its tag the value). */
    public static class Row {
        public View valueView;
    }

    public final Row dateRow = new Row();

    public data.AppSettings getAppSettings() {
        return data.AppSettings.getInstance(requireContext());
    }

    /** The IATA code of the chosen airline, null when none is chosen. */
    public String getAirlineCode() {
        return airlineCode;
    }
}
