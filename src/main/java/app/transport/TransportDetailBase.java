/*
 * Base fragment for a transport detail screen: it reads one trip item as JSON from the fragment
 * arguments and binds it into a shared layout of date, place, company, traveller and comment
 * blocks. onViewCreated finds the common views, parses the item, caches the departure and arrival
 * airport names and locations in fields, and then passes the item to the subclass's
 * bindTransportDetails. The static and instance bind helpers each show or hide one block from
 * optional JSON keys, and several return whether they showed anything so callers can lay out the
 * rest. Dialog button callbacks, a location callback and broadcast messages drive a location
 * permission flow, a ride deep link and background refreshes, all tied to fields released in
 * onDestroy.
 */
package app.transport;

import app.ui.ViewInsetsUtil;
import app.ui.CreatorBadgeView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.weather.WeatherLoadTask;

import app.photo.PhotoClickHandler;

import app.actions.TravellerActionListener;

import app.screen.ActionHandler;

import app.task.FetchTask;
import app.task.RefreshTask;

import app.tasks.ActivityCompletionHandler;

import app.util3.SwitchableTask;

import app.trip.util.AppUtils;

import app.helpers.AppHelper;

import app.travellers.TravellerRow;
import app.travellers.TravellerAdapter;

import app.messages.ActionMessage;

import app.executor.BackgroundExecutor;

import app.utils.StringUtils;
import app.utils.LocationUtils;
import app.utils.LocaleHelper;

import app.pictures.PictureLoader;

import app.geo.GeoPoint;

import app.maps.CoordinateUtils;

import app.base.BaseDetailFragment;

import app.res.ResourceColors;

import app.location.Lifecycle;
import app.location.LocationPermissionFlow;

import app.download.FormatLocales;

import app.system.ViewUtils;
import app.system.AppStorage;

import app.cabin.CabinCategoryFormatter;

import app.owner.WaitingTaskCallback;

import com.velbevik.view.component.ImageViewWithCallBack;
import com.velbevik.view.component.list.LinearLayoutListView;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.fragment.weather.WeatherView;
import com.tripmasters.guides.R;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.text.WordUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TransportDetailBase extends BaseDetailFragment {
    /**
     * Returns true when the cached departure location passes LocationUtils.isValid or the cached
     * departure airport name is non-empty. Both fields are set in onViewCreated, so before that it
     * reads nulls.
     */
    public final boolean isDepartureUnknown() {
        return LocationUtils.isValid(departureLocation) || !StringUtils.isEmpty(departureAirport);
    }

    /**
     * Filled once in onCreate from the color resources; available to subclasses for styling.
     */
    public int ultraLightGreyColor;
    public int darkGreyColor;
    public TextView editButton;
    public TextView deleteButton;
    public TextView backButton;
    public TextView shareButton;
    /**
     * Created in scheduleRefresh and passed to all three dialog button callbacks. It stays null
     * for AlternateDetailFragment instances, and onDestroy releases it before clearing it.
     */
    public LocationPermissionFlow refreshScheduler;
    public MotionLayout motionLayout;
    public CreatorBadgeView creatorBadge;
    /**
     * Built from getDepartureLatLng in onViewCreated. isDepartureUnknown, bindMapRoute and
     * onLocationReceived read it, and onDestroy clears it.
     */
    public Location departureLocation;
    public Location arrivalLocation;
    public String departureAirport;
    public String arrivalAirport;
    public int viewState;

    /**
     * When fromMessage is true, the text comes from the message-level duration helper. Otherwise
     * transport_duration is used only if it is positive and both has_time flags agree. For
     * example, a duration of 5400 with only departure_has_time set yields an empty string, so
     * bindDuration hides the block.
     */
    public static String getDurationText(boolean fromMessage, JSONObject travelInfo, Context context) {
        String duration = "";
        if (fromMessage) {
            duration = StringUtils.getMessageDuration(travelInfo, context).trim();
        } else {
            long durationDelta = travelInfo.optLong("transport_duration");
            // A duration between a timed end and a date-only end would mix precisions, so a mixed
            // pair of flags never produces text.
            if (durationDelta > 0
                    && (travelInfo.optBoolean("departure_has_time") && travelInfo.optBoolean("arrival_has_time")
                           || !travelInfo.optBoolean("departure_has_time") && !travelInfo.optBoolean("arrival_has_time"))) {
                duration = StringUtils.formatDuration(durationDelta, context).trim();
            }
        }
        return duration;
    }

    /**
     * Counts the helicopter, private flight and sea plane types from isPrivateAircraft as planes
     * too. The plane check affects the frequent flyer label in traveller rows.
     */
    public static boolean isPlaneTransport(JSONObject travelInfo) {
        return "Plane".equalsIgnoreCase(travelInfo.optString("transport_type"))
                || isPrivateAircraft(travelInfo);
    }

    /**
     * All comparisons ignore case, so "sea plane" matches as well. A missing transport_type gives
     * optString's empty string and matches nothing.
     */
    public static boolean isPrivateAircraft(JSONObject travelInfo) {
        String transportType = travelInfo.optString("transport_type");
        return "Helicopter".equalsIgnoreCase(transportType) || "Private Flight".equalsIgnoreCase(transportType) || "Sea Plane".equalsIgnoreCase(transportType);
    }

    /**
     * Missing or empty values on either side compare as "". A trip with no departure, arrival or
     * estimates therefore counts as having the same times, but only when both has_time flags are
     * equal.
     */
    public static boolean hasSameTimes(JSONObject messageObj) {
        boolean hasSameTimes = Objects.equals(StringUtils.ifEmpty(messageObj.optString("departure"), ""), StringUtils.ifEmpty(messageObj.optString("arrival"), ""))
                && Objects.equals(StringUtils.ifEmpty(messageObj.optString("estimated_departure"), ""), StringUtils.ifEmpty(messageObj.optString("estimated_arrival"), ""));
        return hasSameTimes && (messageObj.optBoolean("departure_has_time") == messageObj.optBoolean("arrival_has_time"));
    }

    /**
     * Shows or hides companyValueTV from airline_company and returns whether a name was shown.
     * bindCompanyLogo uses this as a fallback when no logo URL exists.
     */
    public static boolean bindAirlineCompany(View view, JSONObject travelInfo) {
        String airlineCompanyName = travelInfo.optString("airline_company");
        boolean isAirlineCompanySet = !StringUtils.isEmpty(airlineCompanyName);
        TextView tv = view.findViewById(R.id.companyValueTV);
        if (isAirlineCompanySet) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(airlineCompanyName);
        } else {
            tv.setVisibility(View.GONE);
        }
        return isAirlineCompanySet;
    }

    /**
     * True if the JSON has a departure airport or address, or if the cached fields make
     * isDepartureUnknown true. That means the result depends on onViewCreated having run.
     */
    public boolean hasDepartureInfo(JSONObject travelObj) {
        return !StringUtils.isEmpty(travelObj.optString("departure_airport"))
                || !StringUtils.isEmpty(travelObj.optString("departure_address"))
                || isDepartureUnknown();
    }

    /**
     * Prefers arrival_airport. Otherwise it uses the address lowercased and then title-cased by
     * WordUtils.capitalize, so "PARIS GARE DE LYON" becomes "Paris Gare De Lyon".
     */
    public String getArrivalAirportName(JSONObject travelObj) {
        return StringUtils.ifEmpty(travelObj.optString("arrival_airport"),
                WordUtils.capitalize(StringUtils.ifEmpty(travelObj.optString("arrival_address"), "").toLowerCase()));
    }

    public String getDepartureAirportName(JSONObject travelObj) {
        return StringUtils.ifEmpty(travelObj.optString("departure_airport"),
                WordUtils.capitalize(StringUtils.ifEmpty(travelObj.optString("departure_address"), "").toLowerCase()));
    }

    /**
     * Compares the display names built by the two name getters together with the cities. Two
     * missing sides compare equal because every getter falls back to "".
     */
    public boolean isSameLocation(JSONObject travelObj) {
        String departureName = getDepartureAirportName(travelObj);
        String departureCity = getDepartureCity(travelObj);
        String arrivalName = getArrivalAirportName(travelObj);
        String arrivalCity = getArrivalCity(travelObj);
        return Objects.equals(departureName, arrivalName) && Objects.equals(departureCity, arrivalCity);
    }

    /**
     * Returns whether transport_number was present. The whole container is hidden when it is
     * empty, so a stale number is never left visible.
     */
    public static boolean bindTransportNumber(View view, JSONObject travelObj) {
        String trspNum = travelObj.optString("transport_number");
        boolean isTransportNumberSet = !StringUtils.isEmpty(trspNum);
        View transportNumberContainer = view.findViewById(R.id.transportNumberContainer);
        if (isTransportNumberSet) {
            transportNumberContainer.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.transportNumberValueTV)).setText(trspNum);
        } else {
            transportNumberContainer.setVisibility(View.GONE);
        }
        return isTransportNumberSet;
    }

    /**
     * Any parse or view exception is swallowed, which leaves the arrival views in whatever state
     * the layout gave them.
     */
    public static void bindArrivalDate(View view, JSONObject travelObj) {
        Context ctx = view.getContext();
        try {
            OffsetDateTime arrival = null;
            // The arrival is parsed only when the string is non-empty or the time flag is set. A
            // date-only trip with no arrival string therefore keeps arrival null and shows
            // nothing.
            if (!StringUtils.isEmpty(travelObj.optString("arrival")) || travelObj.optBoolean("arrival_has_time")) {
                arrival = AppHelper.parseOffsetDateTime(travelObj.optString("arrival"));
            }
            TextView dateArrivalTV = view.findViewById(R.id.dateArrivalTV);
            // A date-only arrival gets just the date, with no status line. A null arrival leaves
            // everything untouched.
            if (!travelObj.optBoolean("arrival_has_time") || arrival == null) {
                if (arrival != null) {
                    dateArrivalTV.setText(arrival.format(StringUtils.getDateFormatter(ctx)));
                    dateArrivalTV.setVisibility(View.VISIBLE);
                }

                return;
            }

            boolean isFlightStatusTracked = travelObj.optBoolean("is_tracked");
            boolean isFlightCancelled = travelObj.optBoolean("cancelled");
            TextView arrivalEstimatedTV = view.findViewById(R.id.arrivalEstimatedTV);
            arrivalEstimatedTV.setVisibility(View.VISIBLE);
            // With no estimate, the scheduled date is shown and the status text is built without
            // an estimate. With an estimate, the scheduled time moves to the struck "was" field
            // and the estimated date takes the main slot.
            if (StringUtils.isEmpty(travelObj.optString("estimated_arrival"))) {
                dateArrivalTV.setText(arrival.format(StringUtils.getDateFormatter(ctx)));
                dateArrivalTV.setVisibility(View.VISIBLE);
                arrivalEstimatedTV.setText(StringUtils.getTimeStatusText(arrival, null, isFlightStatusTracked, isFlightCancelled, ctx));
            } else {
                // display former date if different from estimated one
                view.findViewById(R.id.wasDateArrivalTV).setVisibility(View.VISIBLE);
                String wasDate = arrival.format(StringUtils.getWasDateFormatter(ctx));
                ((TextView) view.findViewById(R.id.wasDateArrivalTV)).setText(wasDate);

                // Assumes a non-empty estimated_arrival parses to a value. A null here throws
                // inside the try and leaves the "was" date shown without the main date.
                OffsetDateTime estimatedArrival = AppHelper.parseOffsetDateTime(travelObj.optString("estimated_arrival"));
                dateArrivalTV.setText(estimatedArrival.format(StringUtils.getDateFormatter(ctx)));
                dateArrivalTV.setVisibility(View.VISIBLE);
                arrivalEstimatedTV.setText(StringUtils.getTimeStatusText(arrival, estimatedArrival, isFlightStatusTracked, isFlightCancelled, ctx));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The button is hidden first so a rebind with no data clears an earlier state. It reappears
     * only for a non-empty amenity_covids array inside user_transport_amenities, and the return
     * value reports that case.
     */
    public static boolean bindCovidInfo(JSONObject travelObj, View view, FragmentManager clientFrmMgr) {
        boolean hasCovidInfos = false;
        View checkOutCovidInfoBtn = view.findViewById(R.id.checkOutCovidInfoBtn);
        checkOutCovidInfoBtn.setVisibility(View.GONE);
        if (travelObj.has("user_transport_amenities")) {
            JSONObject users_transport_amenities = travelObj.optJSONObject("user_transport_amenities");
            if (users_transport_amenities != null && users_transport_amenities.has("amenity_covids")) {
                JSONArray array = users_transport_amenities.optJSONArray("amenity_covids");
                if (array != null && array.length() != 0) {
                    checkOutCovidInfoBtn.setVisibility(View.VISIBLE);
                    checkOutCovidInfoBtn.setOnClickListener(new AmenityDetailClickListener(array, clientFrmMgr, 2));
                    hasCovidInfos = true;
                }
            }
        }
        return hasCovidInfos;
    }

    /**
     * Mirrors bindArrivalDate for the departure side, except that the departure string is always
     * parsed. It also uses timeDepartureTV for the status line, which is the view it reveals.
     */
    public static void bindDepartureDate(View view, JSONObject travelObj) {
        Context ctx = view.getContext();
        try {
            // create local time reference
            OffsetDateTime departure = AppHelper.parseOffsetDateTime(travelObj.optString("departure"));

            TextView dateDepartureTV = view.findViewById(R.id.dateDepartureTV);
            // If the departure is missing or only a date, at most the date is shown. The early
            // return skips the status and "was" views.
            if (!travelObj.optBoolean("departure_has_time") || departure == null) {
                if (departure != null) {
                    dateDepartureTV.setText(departure.format(StringUtils.getDateFormatter(ctx)));
                    dateDepartureTV.setVisibility(View.VISIBLE);
                }
                return;
            }

            boolean isFlightStatusTracked = travelObj.optBoolean("is_tracked");
            boolean isFlightCancelled = travelObj.optBoolean("cancelled");
            // Read once and reused. Its presence decides between the plain layout and the
            // rescheduled layout with a "was" date.
            String estimatedDepartureStr = travelObj.optString("estimated_departure");
            TextView timeDepartureTV = view.findViewById(R.id.timeDepartureTV);
            if (StringUtils.isEmpty(estimatedDepartureStr)) {
                dateDepartureTV.setText(departure.format(StringUtils.getDateFormatter(ctx)));
                dateDepartureTV.setVisibility(View.VISIBLE);
                timeDepartureTV.setVisibility(View.VISIBLE);
                timeDepartureTV.setText(StringUtils.getTimeStatusText(departure, null, isFlightStatusTracked, isFlightCancelled, ctx));
            } else {
                // The parsed estimate feeds both the main date text and the status comparison
                // against the scheduled departure.
                OffsetDateTime estimatedDeparture = AppHelper.parseOffsetDateTime(estimatedDepartureStr);

                // display former date if different from estimated one
                TextView wasDateDepartureTV = view.findViewById(R.id.wasDateDepartureTV);
                wasDateDepartureTV.setVisibility(View.VISIBLE);
                String wasDate = departure.format(StringUtils.getWasDateFormatter(ctx));
                wasDateDepartureTV.setText(wasDate);

                dateDepartureTV.setText(estimatedDeparture.format(StringUtils.getDateFormatter(ctx)));
                timeDepartureTV.setVisibility(View.VISIBLE);
                timeDepartureTV.setText(StringUtils.getTimeStatusText(departure, estimatedDeparture, isFlightStatusTracked, isFlightCancelled, ctx));
            }
            // Repeats the visibility call for the estimated branch, which does not set it itself.
            dateDepartureTV.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Maps transport_type, ignoring case, to a header drawable through an if-else chain. For
     * example, "ferry" and "Boat" share one icon, and "Tram" uses the train icon.
     */
    public static void setTransportIcon(View view, String transportType) {
        ImageView transportHeaderImg = view.findViewById(R.id.travelHeaderIV);
        // Size limits are applied before the image is set. This runs even when the type is
        // unknown.
        ActionHandler.applyMaxSize(0.5f, 0.3f, transportHeaderImg);

        int resourceId = R.drawable.train_large;
        if ("Tram".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.train_large;
        } else if ("Plane".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.air;
        } else if ("Private Flight".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.private_jet;
        } else if ("Boat".equalsIgnoreCase(transportType) || "Ferry".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.ferry;
        } else if ("Bus".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.bus;
        } else if ("Motorhome".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.motorhome_large;
        } else if ("shuttle".equalsIgnoreCase(transportType) || "Transfer".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.shuttle_large;
        } else if ("Car".equalsIgnoreCase(transportType) || "Private car".equalsIgnoreCase(transportType) || "Limo".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.car_rental_large;
        } else if ("Taxi".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.taxi_large;
        } else if ("Train".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.train_large;
        } else if ("Helicopter".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.helicopter;
        } else if ("Sea Plane".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.seaplane;
        } else if ("Yacht".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.yacht;
        } else if ("Tender".equalsIgnoreCase(transportType)) {
            resourceId = R.drawable.tender;
        } else {
            // unknown transport types fall back to the taxi icon
            resourceId = R.drawable.taxi_large;
        }

        transportHeaderImg.setImageResource(resourceId);
    }

    /**
     * Passes its flag as getDurationText's fromMessage argument. An empty result hides the whole
     * durationLL row rather than leaving an empty label.
     */
    public static void bindDuration(boolean hasDetailledInfo, JSONObject travelInfo, View view) {
        TextView durationRef = view.findViewById(R.id.transportDurationRefTV);
        String duration = getDurationText(hasDetailledInfo, travelInfo, view.getContext());
        if (StringUtils.isEmpty(duration)) {
            view.findViewById(R.id.durationLL).setVisibility(View.GONE);
        } else {
            durationRef.setText(duration);
            view.findViewById(R.id.durationLL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one name row (view type 3) and then one row per non-empty traveller detail,
     * numbering each from travelerIndex. It returns the next free index. For example, starting at
     * 1 with a class and a seat gives rows 1, 2 and 3 and returns 4. A null travellerObj still
     * adds the name row and may add a reservation row from defaultReservationId.
     */
    public static int addTravellerRows(boolean isNotFellowTraveller, JSONObject travellerObj, int travelerIndex, boolean isPlaneTransport, boolean isCar, ArrayList<TravellerRow> users, String defaultReservationId, Context ctx) {
        int count = travelerIndex;
        String userNameStr = TravellerRow.getTravellerName(isNotFellowTraveller, travellerObj, ctx);
        // The name row is kept in a local so its expandable flag can be set after all detail rows
        // are known.
        TravellerRow travellerRow = new TravellerRow(userNameStr, count++, 3, null);
        users.add(travellerRow);

        // hasSeat ends up true when any detail row is added, not only seat-related ones.
        String classStr = travellerObj == null ? "" : travellerObj.optString("transport_class");
        boolean hasSeat = false;
        if (!StringUtils.isEmpty(classStr)) {
            TravellerRow travellerRow1 = new TravellerRow(ctx.getString(R.string.Class), count++, 5, classStr);
            users.add(travellerRow1);
            hasSeat = true;
        }
        String seatNumberStr = travellerObj == null ? "" : StringUtils.ifEmpty(travellerObj.optString("seat_number"), "");
        if (!StringUtils.isEmpty(seatNumberStr)) {
            TravellerRow travellerRow2 = new TravellerRow(ctx.getString(R.string.Seat), count++, 5, seatNumberStr);
            users.add(travellerRow2);
            hasSeat = true;
        }
        // Falls back to the item-level reservation reference when the traveller has none, so each
        // traveller can show the shared number.
        String reservationStr = StringUtils.ifEmpty(travellerObj == null ? "" : travellerObj.optString("reservation_reference"), defaultReservationId);
        if (!StringUtils.isEmpty(reservationStr)) {
            // Car bookings label the number as a confirmation and all others as a reservation
            // number.
            TravellerRow travellerRow3 = new TravellerRow(isCar ? ctx.getString(R.string.Confirmation__)
                    : ctx.getString(R.string.Reservation_number), count++, 4, reservationStr);
            users.add(travellerRow3);
            hasSeat = true;
        }
        String deckStr = travellerObj == null ? "" : StringUtils.ifEmpty(travellerObj.optString("deck"), "");
        if (!StringUtils.isEmpty(deckStr)) {
            TravellerRow travellerRow4 = new TravellerRow(ctx.getString(R.string.Deck), count++, 5, deckStr);
            users.add(travellerRow4);
            hasSeat = true;
        }
        String cabinStr = travellerObj == null ? "" : StringUtils.ifEmpty(travellerObj.optString("cabin_number"), "");
        if (!StringUtils.isEmpty(cabinStr)) {
            TravellerRow travellerRow5 = new TravellerRow(ctx.getString(R.string.Cabin), count++, 5, cabinStr);
            users.add(travellerRow5);
            hasSeat = true;
        }
        String categoryStr = travellerObj == null ? "" : CabinCategoryFormatter.format(ctx, travellerObj.optString("cabin_category"));
        if (!StringUtils.isEmpty(categoryStr)) {
            TravellerRow travellerRow6 = new TravellerRow(ctx.getString(R.string.Category), count++, 4, categoryStr);
            users.add(travellerRow6);
            hasSeat = true;
        }
        String eTicketStr = travellerObj == null ? "" : travellerObj.optString("e_ticket");
        if (!StringUtils.isEmpty(eTicketStr)) {
            TravellerRow travellerRow7 = new TravellerRow(ctx.getString(R.string.E_ticket), count++, 4, eTicketStr);
            users.add(travellerRow7);
            hasSeat = true;
        }
        String frequentFlyerStr = travellerObj == null ? "" : travellerObj.optString("frequent_flyer_number");
        if (!StringUtils.isEmpty(frequentFlyerStr)) {
            // Plane-like transports, private aircraft included, label this as frequent flyer;
            // others call it a reward program.
            TravellerRow travellerRow8 = new TravellerRow(isPlaneTransport ? ctx.getString(R.string.Frequent_Flyer__)
                    : ctx.getString(R.string.Reward_program__), count++, 4, frequentFlyerStr);
            users.add(travellerRow8);
            hasSeat = true;
        }
        String baggageAllowanceStr = travellerObj == null ? "" : travellerObj.optString("baggage_allowance");
        if (!StringUtils.isEmpty(baggageAllowanceStr)) {
            TravellerRow travellerRow9 = new TravellerRow(ctx.getString(R.string.Baggage_allowance), count++, 6, baggageAllowanceStr);
            users.add(travellerRow9);
            hasSeat = true;
        }
        String benefitsStr = travellerObj == null ? "" : travellerObj.optString("benefits");
        if (!StringUtils.isEmpty(benefitsStr)) {
            TravellerRow travellerRow10 = new TravellerRow(ctx.getString(R.string.Benefits), count++, 6, benefitsStr);
            users.add(travellerRow10);
            hasSeat = true;
        }
        String cancellationConditionsStr = travellerObj == null ? "" : travellerObj.optString("cancellation_conditions");
        if (!StringUtils.isEmpty(cancellationConditionsStr)) {
            TravellerRow travellerRow11 = new TravellerRow(ctx.getString(R.string.Cancellation_conditions), count++, 6, cancellationConditionsStr);
            users.add(travellerRow11);
            hasSeat = true;
        }

        // Only rows for travellers outside the owner block (isNotFellowTraveller false) that have
        // at least one detail row become expandable.
        travellerRow.expandable = !isNotFellowTraveller && hasSeat;
        // count is now one past the last assigned index, ready for the next traveller.
        return count;
    }

    public static String getArrivalCity(JSONObject travelObj) {
        return StringUtils.ifEmpty(travelObj.optString("arrival_city"), "");
    }

    /**
     * Prefers coordinates from the nested arrival airport object. If they are absent or fail
     * CoordinateUtils.isValid, it falls back to arrival_lat and arrival_lng.
     */
    public static GeoPoint getArrivalLatLng(JSONObject serverData) {
        JSONObject pi = serverData.optJSONObject("transport_arrival_airport");
        if (pi != null) {
            // The -500.0 default lies outside the latitude and longitude range, so a missing value
            // fails the validity check.
            double lat = pi.optDouble("latitude", -500.0);
            double lng = pi.optDouble("longitude", -500.0);
            if (CoordinateUtils.isValid(lat, lng)) {
                return new GeoPoint(lat, lng);
            }
        }

        // The fallback is returned without validation. Callers such as loadWeather check
        // geoPoint.isValid before use.
        double lat = serverData.optDouble("arrival_lat", -500.0);
        double lng = serverData.optDouble("arrival_lng", -500.0);
        return new GeoPoint(lat, lng);
    }

    public static String getDepartureCity(JSONObject travelObj) {
        return StringUtils.ifEmpty(travelObj.optString("departure_city"), "");
    }

    /**
     * Same lookup order as getArrivalLatLng, using the departure airport object and then
     * departure_lat and departure_lng.
     */
    public static GeoPoint getDepartureLatLng(JSONObject serverData) {
        JSONObject pi = serverData.optJSONObject("transport_departure_airport");
        if (pi != null) {
            // These reads have no default, so missing keys yield optDouble's NaN, and
            // CoordinateUtils.isValid decides whether that is used.
            double lat = pi.optDouble("latitude");
            double lng = pi.optDouble("longitude");
            if (CoordinateUtils.isValid(lat, lng)) {
                return new GeoPoint(lat, lng);
            }
        }
        // Missing top-level values become -500.0, which later fails LocationUtils.isValid in
        // bindMapRoute.
        double lat = serverData.optDouble("departure_lat", -500.0);
        double lng = serverData.optDouble("departure_lng", -500.0);
        return new GeoPoint(lat, lng);
    }

    /**
     * Must run before bindOwnerActions, because that method dereferences editButton and
     * deleteButton without null checks.
     */
    public void initViews(View view) {
        motionLayout = view.findViewById(R.id.transportMotionLayout);
        view.findViewById(R.id.backBtn)
                .setOnClickListener(new DetailClickListener(this, 0));
        backButton = view.findViewById(R.id.backBtn);
        shareButton = view.findViewById(R.id.shareBtn);
        editButton = view.findViewById(R.id.editBtn);
        deleteButton = view.findViewById(R.id.deleteBtn);
    }

    /**
     * Uses action code 1 on ActionRunnable, while the refresh scheduled in scheduleRefresh uses
     * code 0.
     */
    @Override
    public final Lifecycle createRetryCallback() {
        return new ActionRunnable(this, 1);
    }

    /**
     * Adds 10 to the inherited eventCount and passes the new value to the permission flow.
     * AlternateDetailFragment instances skip this, so their refreshScheduler stays null.
     */
    @Override
    public void scheduleRefresh() {
        super.scheduleRefresh();
        if (!(this instanceof AlternateDetailFragment)) {
            refreshScheduler = new LocationPermissionFlow(eventCount += 10, 2460000, false, new ActionRunnable(this, 0), this);
        }
    }

    /**
     * The two stored colors are resolved once per fragment creation, using the context from
     * getContext.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        ResourceColors.getColor(getContext(), R.color.darkGreyColor_shadow);
        // Load the colors
        ResourceColors.getColor(ctx, R.color.bottomBarTextIconColor);
        ResourceColors.getColor(ctx, R.color.bottomBarTextIconColor_pressed);
        ultraLightGreyColor = ResourceColors.getColor(ctx, R.color.ultraLightGreyColor);
        darkGreyColor = ResourceColors.getColor(ctx, R.color.darkGreyColor);
    }

    /**
     * Releases the permission flow before dropping its reference. It also clears the cached
     * locations and views, so later callbacks find them null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        backButton = null;
        editButton = null;
        shareButton = null;
        deleteButton = null;
        departureLocation = null;
        arrivalLocation = null;
        departureAirport = null;
        arrivalAirport = null;
        creatorBadge = null;
        LocationPermissionFlow.release(refreshScheduler);
        refreshScheduler = null;
        motionLayout = null;
    }

    /**
     * The route button appears only when the cached departure location is valid, because the
     * listener routes to that point.
     */
    public final void bindMapRoute(View view) {
        View mapRouteBtn = view.findViewById(R.id.mapRouteBtn);
        if (LocationUtils.isValid(departureLocation)) {
            mapRouteBtn.setOnClickListener(new DetailClickListener(this, 1));
            mapRouteBtn.setVisibility(View.VISIBLE);
        } else {
            mapRouteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 740 is handled. The pickup is the received location and the destination is
     * the cached departureLocation, so this needs onViewCreated to have set it.
     */
    @Override
    public void onLocationReceived(int requestCode, Location location) {
        if (requestCode == 740) {
            // FormatLocales.DEFAULT fixes the locale used by %f, which decides the decimal
            // separator written into the URL.
            String departureURL = String.format(FormatLocales.DEFAULT, "lyft://?id=lyft&pickup[latitude]=%f&pickup[longitude]=%f&destination[latitude]=%f&destination[longitude]=%f", location.getLatitude(), location.getLongitude(), departureLocation.getLatitude(), departureLocation.getLongitude());

            final Activity act = getActivity();
            // Skipped when the activity is gone. The URL built by String.format is never empty, so
            // only the activity check can fail.
            if (!ViewUtils.isActivityInvalid(act) && !StringUtils.isEmpty(departureURL)) {
                try {
                    Intent resIntent = new Intent(Intent.ACTION_VIEW);
                    resIntent.setData(Uri.parse(departureURL));
                    resIntent.setPackage("me.lyft.android");
                    act.startActivity(resIntent);
                } catch (Exception e) {
                    // If starting the app package fails, for example because the app is not
                    // installed, the store page for that same package opens instead.
                    String packageName = "me.lyft.android";
                    StringUtils.openStorePage(packageName, act);
                }
            }
        }
    }

    /**
     * Each dialog button first lets the base class react and then forwards the request code and
     * refreshScheduler to the matching LocationPermissionFlow entry point.
     */
    @Override
    public void onNegativeBtnClick(int requestCode, String tag, Object data) {
        super.onNegativeBtnClick(requestCode, tag, data);
        LocationPermissionFlow.dispatchResult(requestCode, this, refreshScheduler);
    }

    @Override
    public void onNeutralBtnClick(int requestCode, String tag, Object data) {
        super.onNeutralBtnClick(requestCode, tag, data);
        LocationPermissionFlow.recordDeclined(requestCode, this, refreshScheduler);
    }

    @Override
    public void onPositiveBtnClick(int requestCode, String tag, Object data) {
        super.onPositiveBtnClick(requestCode, tag, data);
        LocationPermissionFlow.dispatchRequest(requestCode, this, refreshScheduler);
    }

    /**
     * The badge view is created lazily on first bind and then reused, and it is always left
     * hidden.
     */
    public final void bindCreator(View view, JSONObject travelObj) {
        if (creatorBadge == null) {
            creatorBadge = new CreatorBadgeView(view, 1);
        }
        travelObj.optString("creator_type");

        // the creator badge is not displayed
        creatorBadge.rootView.setVisibility(View.GONE);
    }

    /**
     * All owner controls are hidden first. They reappear only when hk_and_creator_id is present
     * and equals the current user id. Edit gets a click listener and the waiting delete button
     * gets its task.
     */
    public final void bindOwnerActions(View detailView, JSONObject travelObj) {
        Context ctx = detailView.getContext();
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        WaitingButton waitingDeleteBtn = detailView.findViewById(R.id.waitingDeleteBtn);
        waitingDeleteBtn.setVisibility(View.GONE);
        if (travelObj.has("hk_and_creator_id") && travelObj.optInt("hk_and_creator_id") == LocaleHelper.getUserId(ctx)) {
            String transportType = travelObj.optString("transport_type");
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            waitingDeleteBtn.setVisibility(View.VISIBLE);

            editButton.setOnClickListener(new ActionClickListener(this, transportType, travelObj, 1));
            waitingDeleteBtn.setWaitingTask(new WaitingTaskCallback(this, travelObj, ctx, 2));
        }
    }

    /**
     * The depInfoLL block ends up visible only if an airport name or an address exists. If both
     * are empty, hasDepartureInfo can only be true through isDepartureUnknown, and the inner check
     * then hides the block.
     */
    public void bindDepartureInfo(View view, JSONObject travelInfo) {
        if (hasDepartureInfo(travelInfo)) {
            String depAirport = travelInfo.optString("departure_airport");
            String depAddress = travelInfo.optString("departure_address");
            boolean airportUnknown = StringUtils.isEmpty(depAirport);
            boolean addressUnknown = StringUtils.isEmpty(depAddress);
            if (!(airportUnknown && addressUnknown && isDepartureUnknown())) {
                // if data to display then set airport name and address
                if (!airportUnknown) {
                    ((TextView) view.findViewById(R.id.departureCityNameTV)).setText(depAirport);
                } else {
                    view.findViewById(R.id.departureCityNameTV).setVisibility(View.GONE);
                }
                if (!addressUnknown) {
                    // The address line is dropped when it repeats the airport name ignoring case,
                    // for example "Orly" and "ORLY".
                    if (airportUnknown || !depAirport.equalsIgnoreCase(depAddress)) {
                        ((TextView) view.findViewById(R.id.departureTerminalNumberTV)).setText(depAddress);
                    } else {
                        view.findViewById(R.id.departureTerminalNumberTV).setVisibility(View.GONE);
                    }
                } else {
                    view.findViewById(R.id.departureTerminalNumberTV).setVisibility(View.GONE);
                }
            } else {
                view.findViewById(R.id.depInfoLL).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.depInfoLL).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when a logo URL starts a download or, failing that, when an airline company
     * name was shown.
     */
    public boolean bindCompanyLogo(View detailView, JSONObject travelObj) {
        String companyLogoSmallURL = travelObj.optString("company_logo_small");
        ImageViewWithCallBack companyLogoIV = detailView.findViewById(R.id.headerTransportLogoIV);
        boolean hasLogoToDownload = false;
        if (StringUtils.isUrl(companyLogoSmallURL)) {
            hasLogoToDownload = true;
            companyLogoIV.setImageCallBack(new SwitchableTask(this, companyLogoIV, travelObj, detailView, 2));
            ActionHandler.applyMaxSize(0.8f, 0.3f, companyLogoIV);
            companyLogoIV.setVisibility(View.VISIBLE);
            // The cache key joins a fixed prefix with StringUtils.toKey of the URL in lowercase,
            // so the same logo URL maps to the same cached file.
            PictureLoader.load("picture_company_logo_img_" + StringUtils.toKey(companyLogoSmallURL).toLowerCase(), companyLogoSmallURL, AppStorage.getInstance(detailView.getContext()).getPictureFolder(), companyLogoIV);
        } else {
            companyLogoIV.setVisibility(View.GONE);
            hasLogoToDownload = bindAirlineCompany(detailView, travelObj);
        }
        return hasLogoToDownload;
    }

    /**
     * Shows transport_craft in modelCarLL and returns whether it was present.
     */
    public boolean bindCarModel(View view, JSONObject travelObj) {
        String carModel = travelObj.optString("transport_craft");
        boolean result = !StringUtils.isEmpty(carModel);
        View carModelLL = view.findViewById(R.id.modelCarLL);
        if (result) {
            carModelLL.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.carModelTV)).setText(carModel);
        } else {
            carModelLL.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Returns false without binding when the view is gone. With no context it also returns false
     * but leaves the list and the loading indicator as they were.
     */
    public boolean bindTravellers(JSONObject travellerObj, Boolean isLoading) {
        View view = getView();
        if (view == null) {
            return false;
        }
        boolean showTravellerContainer = false;
        Context ctx = getContext();
        if (ctx != null) {
            FragmentManager clientFrmMgr = getChildFragmentManager();
            LinearLayoutListView travelersListView = view.findViewById(R.id.travelerContainerLinearLayoutListView);
            View travellerLoadingViewProgress = view.findViewById(R.id.travellerLoadingViewProgress);

            ArrayList<TravellerRow> travellerRows = new ArrayList<>();
            JSONObject travellerInfos = null;
            String defaultReservationNumber = travellerObj.optString("reservation_reference");

            boolean isPrivate = isPrivateAircraft(travellerObj);
            int travelerIndex = 1;
            // The owner's own row is added only when isLoading is exactly false. A null isLoading
            // skips it, the same as true.
            if ((isPrivate || travellerObj.has("user_infos")) && isLoading != null && !isLoading) {
                // the owner is a traveller in private transport
                travellerInfos = travellerObj.optJSONObject("user_infos");
                travelerIndex = addTravellerRows(true,
                        travellerInfos,
                        travelerIndex,
                        isPlaneTransport(travellerObj),
                        "Car".equalsIgnoreCase(travellerObj.optString("transport_type")),
                        travellerRows,
                        defaultReservationNumber,
                        ctx);
            }

            JSONArray travellerInfosArray;
            // Other travellers follow the owner in array order and continue the index count. Null
            // array entries still add a name row through addTravellerRows.
            travellerInfosArray = travellerObj.optJSONArray("other_user_infos");
            boolean isPlaneTransport = isPlaneTransport(travellerObj);
            boolean isCar = "Car".equalsIgnoreCase(travellerObj.optString("transport_type"));

            for (int i = 0; travellerInfosArray != null && i < travellerInfosArray.length(); i++) {
                travellerInfos = travellerInfosArray.optJSONObject(i);
                travelerIndex = addTravellerRows(false, travellerInfos, travelerIndex, isPlaneTransport, isCar, travellerRows, defaultReservationNumber, ctx);
            }

            // An empty list hides the container.
            showTravellerContainer = !StringUtils.isEmptyList(travellerRows);
            // When loading has finished and the only row is a single name row (type 3) with no
            // details, it is cleared too, so a lone name never shows.
            if (!showTravellerContainer) {
                travellerRows.clear();
                showTravellerContainer = false;
            } else if (isLoading != null && !isLoading && travellerRows.size() == 1
                    && travellerRows.get(0).viewType == 3) {
                travellerRows.clear();
                showTravellerContainer = false;
            }

            // The adapter gets at most the first 10 rows as a subList view. The full list goes to
            // AppUtils.bindMoreButton, which receives the rest.
            TravellerAdapter travelerAdapter = new TravellerAdapter(travellerRows.subList(0, Math.min(10, travellerRows.size())),
                    new TravellerActionListener(travellerObj, ctx, clientFrmMgr, 3));

            if (StringUtils.isEmptyList(travellerRows)) {
                travelersListView.setVisibility(View.GONE);
            } else {
                travelersListView.setAdapter(travelerAdapter);
                travelersListView.setVisibility(View.VISIBLE);
            }
            AppUtils.bindMoreButton(travellerRows, view, travelerAdapter, travelersListView);
            travellerLoadingViewProgress.setVisibility(View.GONE); // finally do hide it
        }
        return showTravellerContainer;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onLoadingChanged(boolean isLoading) {}

    /**
     * Binds the comment if exists to the comment TextView of the parent.
     */
    public final boolean bindComments(View containerView, JSONObject travelObj) {
        // Prefers the comment in a non-empty user_infos object and falls back to the item-level
        // comments when that is missing or empty. When text exists it hands off to a background
        // FetchTask. Otherwise it hides comments_ll, or commentsTV in layouts without that
        // wrapper.
        boolean result = false;
        String commentText = "";
        JSONObject travellerInfos = travelObj.optJSONObject("user_infos");
        if (travellerInfos != null && travellerInfos.length() > 0) {
            // Find the comment associated with the traveller
            commentText = travellerInfos.optString("comments");
        }
        if (travellerInfos == null || travellerInfos.length() <= 0 || StringUtils.isEmpty(commentText)) {
            // Attempt to find the comment in the message
            commentText = travelObj.optString("comments");
        }

        result = !StringUtils.isEmpty(commentText);
        if (result) {
            FragmentActivity ctx = getActivity();
            ActivityCompletionHandler callback = new ActivityCompletionHandler(8, ctx);
            BackgroundExecutor.post(new FetchTask(this, commentText, callback, 1));
        } else {
            View comment_ll = containerView.findViewById(R.id.comments_ll);
            if (comment_ll != null) {
                comment_ll.setVisibility(View.GONE);
            } else {
                containerView.findViewById(R.id.commentsTV).setVisibility(View.GONE);
            }
        }
        return result;
    }

    /**
     * Does nothing for an invalid point or an empty code. Otherwise it needs getView to be
     * non-null, stores the key and location on the weather view, and runs the load in the
     * background.
     */
    public final void loadWeather(GeoPoint geoPoint, String weatherCode, int weatherViewId) {
        if (geoPoint.isValid() && !StringUtils.isEmpty(weatherCode)) {
            WeatherView mWeatherView = getView().findViewById(weatherViewId);
            if (!StringUtils.isEmpty(weatherCode)) {
                // convert into a key suitable for the weather lookup
                weatherCode = weatherCode.replace(" ", "_").toLowerCase();
            }
            Location geoPointLoc = geoPoint.toLocation();
            mWeatherView.weatherKey = weatherCode;
            mWeatherView.location = geoPointLoc;
            // The weather is tied to the given point rather than the device's current location.
            mWeatherView.useCurrentLocation = false;
            BackgroundExecutor.execute(new WeatherLoadTask(mWeatherView, geoPointLoc, false, weatherCode));
        }
    }

    /**
     * Called from onViewCreated after the cached locations and airport names are set, so
     * implementations may rely on them.
     */
    public abstract void bindTransportDetails(View view, JSONObject item);

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume with the current activity, which may be null if the fragment is
        // detached.
        StringUtils.refreshActivity(getActivity());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be found before anything that touches the buttons or motionLayout.
        initViews(view);
        ViewInsetsUtil.applyInsets(getView(), new PhotoClickHandler(this, 3));

        // Each call to getTravelInfo parses the argument string again, so this is a fresh object
        // local to this bind.
        JSONObject item = getTravelInfo();

        // The airport names and locations are cached before bindTransportDetails, because
        // isDepartureUnknown and bindMapRoute read these fields rather than the JSON.
        departureAirport = item.optString("departure_airport");
        departureLocation = getDepartureLatLng(item).toLocation();

        arrivalAirport = item.optString("arrival_airport");
        arrivalLocation = getArrivalLatLng(item).toLocation();
        bindTransportDetails(view, item);

        isPlaneTransport(item);
    }

    public final JSONObject getTravelInfo() {
        // The trip item travels as a JSON string under the "mess" argument, with "" as the default
        // when it is absent.
        JSONObject serverData = StringUtils.toJsonObject(ViewUtils.getString("mess", "", getArguments()));
        return serverData;
    }

    @Override
    public void onMessage(ActionMessage msg) {
        // Any of the three message codes queues a RefreshTask on the background executor. Other
        // messages are ignored.
        if (ActionMessage.isAnyOf(msg, 815, 819, 811)) {
            BackgroundExecutor.execute(new RefreshTask(this, 1));
        }
    }
}
