/*
 * Detail screen for a trip transport entry. bindTransportDetails fills the trip_transport_dialog
 * layout from a transport JSONObject by calling the bind helpers in order, and starts refresh,
 * weather and directions work through BackgroundExecutor. The update button and update text views
 * are kept as fields; they are set during binding and cleared in onDestroy. Trains get a visible
 * update button wired to TransportClickListener, plus a disclaimer, while other types hide both.
 * Location results with code 732 open a route to the departure airport.
 */
package app.transport;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import org.json.JSONObject;

import java.time.OffsetDateTime;

import app.helpers.AppHelper;
import utils.FontCache;
import utils.StringUtils;
import background.BackgroundExecutor;
import weather.WeatherLoadTask;
import maps.LocationHelper;

public class TripTransportFragment extends TransportDetailBase {

	public WaitingButton waitingUpdateButton;
	public TextView updateText;
	
	@Override
	public final void initViews(View root) {
		super.initViews(root);
		// The delete button is hidden on this screen, after the base views are set up.
		root.findViewById(R.id.waitingDeleteBtn).setVisibility(View.GONE);
	}
	
	@Override
	public void bindTransportDetails(View root, JSONObject transport) {
		// All steps share one try block, so an exception in any step skips the steps after it and
		// leaves their views as they were.
		try {

		bindTransportType(root, transport);
		// Display airline name and logo

		boolean hasAirlineName = bindCompanyLogo(root, transport);

		// Display travel service name and logo
		bindCreator(root, transport);

		boolean bindTransportNumberRet = bindTransportNumber(root, transport);

		// The compact date-only block is used only when there is no airline name, no transport
		// number and no airline_company text, and hasSameTimes holds. Otherwise the full block
		// shows both the departure and arrival dates.
		if (!hasAirlineName && !bindTransportNumberRet && StringUtils.isEmpty( transport.optString("airline_company") )
				&& hasSameTimes(transport)) {
			bindDepartureDate2(root, transport);
		} else {
			root.findViewById(R.id.dateOnlyBC).setVisibility(View.GONE);
			root.findViewById(R.id.transportMainBC).setVisibility(View.VISIBLE);
			bindDepartureDate(root, transport);
			bindArrivalDate(root, transport);
		}

		bindCityNames(root, transport);

		bindDepartureInfo(root, transport);

		BackgroundExecutor.execute(new TransportRefreshTask(this, transport, false,0));

		bindDuration(false, transport, root);

		// hasPhotos is handed to WeatherLoadTask below.
		boolean hasPhotos = bindComments(root, transport);

		bindCarModel(root, transport);

		bindDirections(root, transport);

		loadWeather(getDepartureLatLng(transport), getDepartureCity(transport), R.id.weatherDepartureView);

		// When departure and arrival are the same location, arrival info and arrival weather are
		// skipped.
		boolean loopRoute = isSameLocation(transport);
		if (!loopRoute) {
			bindArrivalInfo(root, transport);
			loadWeather(getArrivalLatLng(transport), getArrivalCity(transport), R.id.weatherArrivalView);
		}

		BackgroundExecutor.execute(new WeatherLoadTask( this, transport, root, hasPhotos, 3));
		

		bindOwnerActions(root, transport);

		root.findViewById(R.id.shareBtn).setVisibility(View.GONE);

			waitingUpdateButton = root.findViewById(R.id.waitingUpdateBtn);

		// The match ignores case, so "train" and "TRAIN" also count.
		boolean isTrain = "Train".equalsIgnoreCase( transport.optString("transport_type"));

		updateText = root.findViewById(R.id.updateBtn);

		if (isTrain) {

			waitingUpdateButton.setVisibility(View.VISIBLE);
			// The button is reset as it is shown, so a state left over from an earlier bind does
			// not carry into this one.
			waitingUpdateButton.reset();

			waitingUpdateButton.setOnClickListener(new TransportClickListener(this, 0));
		}
		else
			waitingUpdateButton.setVisibility(View.GONE);

		boolean bindRet = isTrain;
		if (bindRet)
			root.findViewById(R.id.disclaimerTV).setVisibility(View.VISIBLE);
		else
			root.findViewById(R.id.disclaimerTV).setVisibility(View.GONE);
		}
		catch (Exception ignored) {
			
		}

	}

	public static void bindTransportType(View root, JSONObject transport) {

		final  String transportType =  transport.optString("transport_type");
		setTransportIcon( root, transportType );

		TextView tv = root.findViewById(R.id.iconTransportMode);
		tv.setText(StringUtils.getTransportIcon( transportType));
		tv.setTypeface(FontCache.getIconFont(root.getContext()));
		
	}

    public static void bindDepartureDate2(View root, JSONObject transport) {
        try {
            // The block switch happens before parsing, so the main block stays hidden even when
            // departure is missing or cannot be parsed; in that case dateOnlyTV keeps its earlier
            // content.
            root.findViewById(R.id.dateOnlyBC).setVisibility(View.VISIBLE);
            root.findViewById(R.id.transportMainBC).setVisibility(View.GONE);

            OffsetDateTime departure = AppHelper.parseOffsetDateTime(transport.optString("departure"));

            TextView dateTV = root.findViewById(R.id.dateOnlyTV);

            if (departure != null) {
                String dateText;
                dateText = departure.format(StringUtils.getDateFormatter(root.getContext()));

                dateTV.setText(dateText);
                dateTV.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
	public void bindDepartureInfo(View root, JSONObject transport) {
		super.bindDepartureInfo(root, transport);

		// After base binding, depInfoTitle is hidden only when the departure is known and
		// hasDepartureInfo is false. An unknown departure keeps the title visible.
		if (!isDepartureUnknown()) {

			final boolean isDepartureVisible =  hasDepartureInfo( transport);

			if (!isDepartureVisible) {
				getView().findViewById(R.id.depInfoTitle).setVisibility(View.GONE);
				return;
			}
		}

		getView().findViewById(R.id.depInfoTitle).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {

		// The header title is visible only while loading.
		if (isLoading) {
			getView().findViewById(R.id.depInfoHeaderTitle).setVisibility(View.VISIBLE);
		}
		else
			getView().findViewById(R.id.depInfoHeaderTitle).setVisibility(View.GONE);
	}

	public void bindArrivalInfo(View root, JSONObject transport) {

		String arrAirport = transport.optString("arrival_airport");

		String arrTerminal = transport.optString("arrival_address");

		boolean emptyArrAirport =  StringUtils.isEmpty(arrAirport);
		boolean emptyArrTerminal = StringUtils.isEmpty( arrTerminal);

		final TextView cityNameTV = root.findViewById(R.id.arrivalCityNameTV);
		final TextView terminalTV = root.findViewById(R.id.arrivalTerminalNumberTV);

		// Both views are made visible first, so that one hidden by an earlier bind is restored
		// before the checks below.
		cityNameTV.setVisibility(View.VISIBLE);
		terminalTV.setVisibility(View.VISIBLE);

		final View llInfo = root.findViewById(R.id.arrInfoLL);

		final View titleArrInfo = root.findViewById(R.id.arrivalInfoTitle);
		titleArrInfo.setVisibility(View.VISIBLE);
	
		if (emptyArrAirport && emptyArrTerminal) {

			llInfo.setVisibility( View.GONE);
			// When neither text exists, the title still shows if the arrival coordinates are
			// valid.
			if (!getArrivalLatLng(transport).isValid())
				titleArrInfo.setVisibility( View.GONE);
			return;
		}

		llInfo.setVisibility( View.VISIBLE);
	
		if (!emptyArrAirport)
			cityNameTV.setText( arrAirport);
		else
			cityNameTV.setVisibility( View.GONE);
	
		if (!emptyArrTerminal) {
			// An address equal to the airport, ignoring case, is hidden so the same text is not
			// shown twice: "JFK" and "jfk" show only the airport.
			if (emptyArrAirport ||
					!arrAirport.equalsIgnoreCase( arrTerminal))
				terminalTV.setText( arrTerminal);
			else
				terminalTV.setVisibility( View.GONE);
		}
		else
			terminalTV.setVisibility( View.GONE);

	}

	public void bindCityNames(View root, JSONObject transport) {

		final String departure_city = transport.optString("departure_city");
		final String arrival_city = transport.optString("arrival_city");

		boolean cityDepartureEmpty = StringUtils.isEmpty(departure_city);
		boolean cityArrivalEmpty = StringUtils.isEmpty(arrival_city);

		TextView departureTV = root.findViewById(R.id.departureTitleTV);
		TextView arrivalTV = root.findViewById(R.id.arrivalTitleTV);
		
		// Cities equal ignoring case collapse to the arrival name, with departureTV hidden. When a
		// side is empty, its view gets empty text rather than being hidden.
		if (!cityDepartureEmpty && !cityArrivalEmpty) {
			// both cities have values
			
			if (departure_city.equalsIgnoreCase( arrival_city)) {
				// Same city - just display arrival city
				departureTV.setVisibility(View.GONE);
				arrivalTV.setText( arrival_city);
			} else {
				// Display both cities
				departureTV.setText( departure_city);
				arrivalTV.setText( arrival_city);
			}
		} else if (!cityDepartureEmpty) {
			// only departure city has a value
			departureTV.setText( departure_city);
			arrivalTV.setText( "");
		} else if (!cityArrivalEmpty) {
			// only arrival city has a value
			departureTV.setText( "");
			arrivalTV.setText( arrival_city);
		} else {
			// Neither have a value

			departureTV.setText( "");
			arrivalTV.setText( "");
		}
	}

	public final void bindDirections(View root, JSONObject transport) {

        final JSONObject apt =  transport.optJSONObject("transport_departure_airport");

		View rb = root.findViewById(R.id.uberRB);

		// The uberRB view starts hidden. Only TransportDirectionsTask is handed the view, and only
		// when directions apply.
		rb.setVisibility( View.GONE);
		
        // Directions show only when the departure is unknown. The background task starts only if
        // readKey returns a non-empty value from the three string resources.
        if (isDepartureUnknown()) {
    		root.findViewById(R.id.directionLL).setVisibility( View.VISIBLE);

    		final String airport = StringUtils.readKey(R.string.ua_sk, R.string.ua_em, R.string.ua_ss, getContext());
			
			if ( !StringUtils.isEmpty(airport))
				BackgroundExecutor.execute(new TransportDirectionsTask(this,  rb, airport, apt));
			
			root.findViewById(R.id.mapRouteBtn).setOnClickListener(new TransportClickListener(this, 1));

        } else
    		root.findViewById(R.id.directionLL).setVisibility( View.GONE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.trip_transport_dialog, container, false);

	}

	@Override
	public final void onDestroy() {
		// View fields are cleared after super so they do not outlive the fragment.
		super.onDestroy();
		updateText = null;
		waitingUpdateButton = null;
	}
	
	@Override
	public final void onLocationReceived(int requestCode, Location location) {

		// Base handling runs first. Code 732, the code ActionRunnable requests for kind 0, also
		// shows a route to the departure airport.
		super.onLocationReceived(requestCode, location);

		if (requestCode == 732) {
			LocationHelper.showRoute(location, departureLocation, departureAirport, this);
		}
	}
}
