/*
 * Shared binding helpers for flight detail screens built on TransportDetailBase. Each bind method
 * reads fields from a transport JSONObject and fills, shows or hides views under a root.
 * Subclasses supply bindFlightActions, which bindCheckInLinks always calls last, after recording
 * on the FlightActions whether the check-in and manage-flight links were shown. amenityPhotosList
 * is the one view reference kept between calls: it is set when amenity photos are bound, and its
 * adapter is detached in onDestroy. Location results with code 732, the code ActionRunnable uses
 * for kind 0, open a route to the departure airport, and action messages of type 89 dismiss the
 * screen.
 */
package app.transport;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import messages.ActionMessage;
import adapters.AmenityPhotoAdapter;
import model.AmenityPhoto;
import photos.PhotoClickHandler;
import dates.DateFormats;
import widget.AutoSizeTextView;
import utils.DistanceUtils;
import utils.FontCache;
import utils.StringUtils;
import locale.LocaleUtils;
import checkin.CheckInUrlResolver;
import maps.LocationHelper;

public abstract class FlightDetailFragment extends TransportDetailBase {
	
	public RecyclerView amenityPhotosList;
	
	public static String getBaggageClaimText(JSONObject transport) {
		// The estimated value is passed first, ahead of baggage_claim, so it takes priority when
		// both are set.
		return StringUtils.firstNonEmpty( transport.optString("estimated_baggage_claim"),
				 transport.optString("baggage_claim"));
	}
	
	public static void setTextOrAutoSize( String text, boolean autosize, int id, View root) {
		TextView tv = root.findViewById( id);

		// From O_MR1 on, any TextView is switched to uniform auto-size. Below that, only an
		// AutoSizeTextView is switched, and other views just get the text. When autosize is false,
		// the existing sizing is left as it is.
		if ( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)) {
			if (autosize)
				tv.setAutoSizeTextTypeWithDefaults( TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		}
		else {
			if (autosize && tv instanceof AutoSizeTextView)
				((AutoSizeTextView) tv)
						.setAutoSizeTextTypeWithDefaults( TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		}

		tv.setText(text);

	}

	public static boolean hasNextFlight(JSONObject flight) {
		// optInt gives 0 for a missing id, so a flight counts as having a next flight only if it
		// is marked from_layover and has a positive next_flight_id.
		return flight.optBoolean("from_layover") &&
				flight.optInt("next_flight_id") > 0;
	}
	
	public static String riskLevelLabel(Context context, String risk) {
		// The match ignores case. Null, empty or any value other than the five listed levels maps
		// to UNKNOWN_RISK.
		if ("LOW".equalsIgnoreCase(risk))
			return context.getString(R.string.LOW_RISK);
		else if ("MODERATE".equalsIgnoreCase(risk))
			return context.getString(R.string.MODERATE_RISK);
		else if ("HIGH".equalsIgnoreCase(risk))
			return context.getString(R.string.HIGH_RISK);
		else if ("SEVERE".equalsIgnoreCase(risk))
			return context.getString(R.string.SEVERE_RISK);
		else if ("EXTREME".equalsIgnoreCase(risk))
			return context.getString(R.string.EXTREME_RISK);
		else
			return context.getString(R.string.UNKNOWN_RISK);
	}

	// Amenities on board
	public final boolean bindOnBoardAmenities(View root, JSONObject transport) {

		final View amenitiesLayoutLL = root.findViewById(R.id.on_board_layout);
		// The section starts hidden and is shown only once some detail text exists, so every false
		// return leaves it GONE.
		amenitiesLayoutLL.setVisibility(View.GONE);

		if (transport.has("user_transport_amenities")) {

			final JSONObject amenities = transport.optJSONObject("user_transport_amenities");

			if (amenities != null && amenities.length() > 0) {
				// The four icons are bound whenever the amenities object has any key, even if the
				// section stays hidden below. Each glyph is dark grey when its flag is true and
				// ultra-light grey otherwise.
				bindAmenity(R.id.amenities_wifi_tv, "f", amenities.optBoolean("has_wifi"));
				bindAmenity(R.id.amenities_food_tv, "e", amenities.optBoolean("has_fresh_food"));
				bindAmenity(R.id.amenities_power_tv, "h", amenities.optBoolean("has_power"));
				bindAmenity(R.id.amenities_entertainment_tv, "c", amenities.optBoolean("has_entertainment"));

				// seat_text alone is enough to show the section and its details link, although no
				// icon is bound for seats.
				if (!StringUtils.isEmpty( amenities.optString("wifi_text"))
						|| !StringUtils.isEmpty( amenities.optString("fresh_food_text"))
						|| !StringUtils.isEmpty( amenities.optString("power_text"))
						|| !StringUtils.isEmpty( amenities.optString("entertainment_text"))
						|| !StringUtils.isEmpty( amenities.optString("seat_text"))
				) {
					root.findViewById(R.id.seeDetailAmenitiesTV).setOnClickListener(
							new AmenityDetailClickListener(this, transport, 0)
					);

					amenitiesLayoutLL.setVisibility(View.VISIBLE);

					return true;
				}
			}
		}
		
		return false;
	}

	public final void bindAmenity(int id, String text, boolean isOn) {
		
		// Views are found through getView() rather than a root argument, so the call does nothing
		// when the fragment has no view.
		View v = getView();
		if (v == null)
			return;
	
		TextView tv = v.findViewById( id);
	
		Context context = getContext();

		// The amenities icon font is loaded once and shared
		if (FontCache.amenitiesFont == null) {
			// The font is cached in a static field. If loading throws, the field stays null, the
			// text gets a null typeface, and the next call tries to load it again.
			try {
				FontCache.amenitiesFont = Typeface.createFromAsset(context.getAssets(), "fonts/flight-amenities.ttf");
			} catch (Exception ignored) {
			}
		}

		tv.setTypeface( FontCache.amenitiesFont);
		
		tv.setText( text);
		
		tv.setTextColor( isOn ? darkGreyColor: ultraLightGreyColor);
	}

    /**
     * With a layover, the layover block replaces the arrival block and links to the next flight.
     * Without one, the arrival block is shown and arrival weather is loaded instead.
     */
    public final void bindLayoverState(int currentFlightId, boolean hasLayover, String arrival_city,
                                  JSONObject transport, View root) {
        if (hasLayover) {
            long remainingTime = transport.optLong( "to_layover_remaining_time");

            TextView connexionTV = root.findViewById(R.id.connexion_time_tv);
            if (remainingTime > 0) {
                connexionTV.setVisibility(View.VISIBLE);
                // The remaining time is multiplied by 1000 before formatting: 5400 becomes
                // 5400000. The line is shown only for a positive value.
                String connexionTime = StringUtils.formatDuration(remainingTime * 1000, getContext());
                String timeText = getString(R.string.Your_connection_time_is_STRING__, connexionTime);
                connexionTV.setText(timeText);
            } else {
                connexionTV.setVisibility(View.GONE);
            }
            root.findViewById(R.id.layover_layout).setVisibility(View.VISIBLE);
            root.findViewById(R.id.arrival_layout).setVisibility(View.GONE);

            View goToNextFlight = root.findViewById(R.id.go_to_next_flight_layout);
            goToNextFlight.setOnClickListener(new androidx.media3.ui.NextFlightClickListener(currentFlightId, 1, this));

        } else {
            root.findViewById(R.id.layover_layout).setVisibility(View.GONE);
            root.findViewById(R.id.arrival_layout).setVisibility(View.VISIBLE);

            loadWeather(getArrivalLatLng(transport), arrival_city, R.id.weatherArrivalView);
        }
    }

	/**
	 * Shows the fraction at idx as a whole percent: 0.256 becomes 25.6, which prints as "26 %". A
	 * null array, or an entry missing or not numeric (optDouble default 0), shows "0 %".
	 */
	public void bindPercent(int id, int idx, JSONArray array, View root) {
		TextView tv = root.findViewById( id);
		final Context ctx = root.getContext();
		
		double percent = 0;

		if (array != null) {
			final Number val = array.optDouble( idx, 0);
			
			if (val != null)
				percent = val.doubleValue();

			percent *= 100;
		}

		tv.setText( StringUtils.format(ctx, "%.0f %%", percent));
	}

	// Action button
    public abstract void bindFlightActions(FlightActions actions);
    
    public final void bindAmenityPhotos(View root, JSONObject transport) {

		if (transport.has("user_transport_amenities")) {

			final JSONObject amenities = transport.optJSONObject("user_transport_amenities");
			
			if (amenities != null && amenities.has("amenity_photos")) {
				
				final JSONArray photosSrc = amenities.optJSONArray("amenity_photos");
				
				// Photos are bound only when user_transport_amenities holds a non-empty
				// amenity_photos array.
				if (photosSrc != null && photosSrc.length() != 0) {
					
					amenityPhotosList = root.findViewById(R.id.pictureAmenitiesRV);

					int spacing = (int) getResources().getDimension( R.dimen.md_default_margin_in_card);
					int spacingBetween = (int) StringUtils.dpToPx( 6, getResources().getDisplayMetrics());
					// The decoration uses the card margin dimension as outer spacing and 6dp
					// between items. Index -1 appends it after any existing decorations.
					amenityPhotosList.addItemDecoration(
							new PhotoSpacingDecoration( spacing, spacingBetween, 0),
							-1);


					amenityPhotosList.setVisibility(View.VISIBLE);
					RecyclerView list = amenityPhotosList;

					ArrayList<AmenityPhoto> photos = new ArrayList<>();

					for (int i = 0; i < photosSrc.length(); i++) {

						final JSONObject photosRow = photosSrc.optJSONObject(i);

						if (photosRow != null) {

							// Photo numbers are 1-based source positions, so null rows leave gaps:
							// if row 1 is null, the photos are numbered 1 and 3.
							final AmenityPhoto photo = new AmenityPhoto( i + 1);

							photo.largeUrl =  photosRow.optString("large_url");
							
							// thumb_url is preferred, and the large URL is used only when that key
							// is absent. A photo whose url is still empty is not added; each kept
							// photo gets a key derived from its url.
							String url = photosRow.optString("thumb_url", photo.largeUrl);

							if (StringUtils.isNotEmpty(url))
								photo.url = url;

							if (StringUtils.isNotEmpty( photo.url)) {
								photo.key =  StringUtils.keyFromUrl(photo.url);

								photos.add(photo);
							}
						}
					}

					AmenityPhotoAdapter adapter = new AmenityPhotoAdapter(photos,
							new PhotoClickHandler(this, 2));

					list.setAdapter(adapter);
				}
			}

		}
	}
	
    public final void bindBaggageClaim(View root, JSONObject transport) {

		final String claim =  getBaggageClaimText(transport);

		final View bcLayout = root.findViewById(R.id.baggageClaimLL);

		if (StringUtils.isEmpty( claim))
			bcLayout.setVisibility( View.GONE);
		else {
			bcLayout.setVisibility( View.VISIBLE);

			TextView tv = root.findViewById(R.id.baggageClaimTitleTV);
			String cap = getString(R.string.Baggage_claim);
			cap += ":";
			tv.setText( cap);
			tv.setVisibility(View.VISIBLE);
			
			tv = root.findViewById(R.id.baggageClaimTV);
			tv.setVisibility(View.VISIBLE);

			tv.setText(claim);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The adapter was built with a click handler given this fragment, so it is detached here.
		// The field is cleared so a later bind starts fresh.
		if (amenityPhotosList != null) {
			amenityPhotosList.setAdapter(null);
			amenityPhotosList = null;
		}
	}
	
	@Override
	public final void onLocationReceived(int requestCode, Location location) {

		// Base handling runs for every code. Only 732 also shows a route from the received
		// location to the departure airport.
		super.onLocationReceived(requestCode, location);

		if (requestCode == 732) {

			LocationHelper.showRoute(location, departureLocation, departureAirport, this);
		}
	}

	@Override
	public final void onActionMessage(ActionMessage actionMessage) {
		
		// Type 89 dismisses the screen and is not passed to the base class.
		if (ActionMessage.hasType(actionMessage, 89))
			dismiss();
		else
			super.onActionMessage(actionMessage);
	}

	/**
	 * Each link is shown only when flightInfo.info is present, its feature is enabled, a URL is
	 * found and the flight time is at least one whole hour away. The shown flags are written only
	 * for enabled features, and bindFlightActions runs even when info is null.
	 */
	public final void bindCheckInLinks(OffsetDateTime time, String timeZone, JSONObject transport,
			FlightInfoHolder flightInfo, FlightActions actions, View root,
			Context ctx) {

		if (flightInfo.info != null) {

			if ( flightInfo.info.checkInEnabled) {

				String checkInUrl = CheckInUrlResolver.resolve(
						transport, ctx);
			
				boolean isOk = !StringUtils.isEmpty( checkInUrl);

				if (isOk) {
					// With an empty timeZone, time is used as given; otherwise it is moved to that
					// zone at the same instant, and ZoneId.of throws for an unknown id. toHours
					// truncates, so a gap of 59 minutes gives 0 and hides the link.
					final Duration time2 = DateFormats.between(Instant.now().atOffset(ZoneOffset.UTC),
							StringUtils.isEmpty(timeZone) ? time : time.atZoneSameInstant(ZoneId.of(timeZone)));

					isOk = (time2.toHours() > 0);

					if (isOk) {

						root.findViewById(R.id.flightCheckManageRootCL).setVisibility(View.VISIBLE);

						View checkInLL = root.findViewById(R.id.flightCheckingLL);
						checkInLL.setVisibility(View.VISIBLE);
				
						checkInLL.setOnClickListener(
						new CheckInClickListener(
								this,
								transport,
								time2,
								checkInUrl,
								ctx,
								0));
					}
				}
				
				// False when no URL was resolved or the time check failed.
				actions.checkInShown = isOk;
			}
		
			if ( flightInfo.info.manageFlightEnabled) {
				
				String manageFlightUrl = null;
				
				// A custom_website type uses the configured URL. Otherwise the airline's URL map
				// is searched by device language, then defaultLanguage, then "en", keeping the
				// first non-empty value; for example, "fr" falls back to "en" when only "en" is
				// present.
				if ("custom_website".equalsIgnoreCase( flightInfo.info.manageFlightType))
					manageFlightUrl =  flightInfo.info.customWebsiteUrl;
				else if (transport.optJSONObject("transport_airline_manage_flight_url") != null) {

					final String language =
							LocaleUtils.getInstance(ctx).locale.getLanguage();

					final JSONObject auris = transport.optJSONObject("transport_airline_manage_flight_url");

					manageFlightUrl =  auris.optString(language);

					if (StringUtils.isEmpty(manageFlightUrl))
						manageFlightUrl =  auris.optString(
								DistanceUtils.getInstance(ctx) .defaultLanguage);

					if (StringUtils.isEmpty( manageFlightUrl))
						manageFlightUrl =  auris.optString("en");
				}
					
				boolean isManageShown = !StringUtils.isEmpty( manageFlightUrl);
					
				if (isManageShown) {

					// The same one-hour rule as check-in, computed again for this link.
					final Duration time2 = DateFormats.between(Instant.now().atOffset(ZoneOffset.UTC),
							StringUtils.isEmpty(timeZone) ? time : time.atZoneSameInstant(ZoneId.of(timeZone)));

					isManageShown = (time2.toHours() > 0);

					if (isManageShown) {

						root.findViewById(R.id.flightCheckManageRootCL).setVisibility(View.VISIBLE);

						View linkLL = root.findViewById(R.id.manageFlightBtn);
						linkLL.setVisibility(View.VISIBLE);
					
						linkLL.setOnClickListener(
							new androidx.media3.ui.ManageBookingClickListener( this, transport, manageFlightUrl,
									ctx,
									1));
					}
				}

				actions.manageFlightShown = isManageShown;
			}
		}

		bindFlightActions( actions);
	}

}
