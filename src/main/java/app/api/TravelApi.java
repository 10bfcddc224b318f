/*
 * Static request builders for traveler, journal, guide, transport and CMS endpoints, most of which
 * format a URL, attach a token and delegate to TravelSupport. getVoyage, getVoyages,
 * getItineraries and getFavorites instead build a JSON payload, encrypt its UTF-8 bytes with a key
 * from StringUtils.buildKey over three string resources, encode it with PayloadCrypto and send it
 * through fetchWithParams. buildPushInfo and addGuideInfo supply optional parts of those payloads.
 * Push info that is accepted is recorded through LocaleUtils.setPushRegistered. fetchWithCallback
 * runs a FetchTask on the BackgroundExecutor, and subscribeToGuideTopic subscribes to a Firebase
 * topic named after a guide id.
 */
package app.api;

import android.content.Context;

import app.download.FormatLocales;
import app.download.ServerUrls;
import app.task.FetchTask;
import app.travel.support.TravelSupport;
import bindings.TextActionListener;

import checkin.CheckInUrlResolver;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velbevik.dao.model.container.travel.TravelContainer;
import com.tripmasters.guides.R;

import concurrent.BackgroundExecutor;

import config.AppSettings;

import core.ApiBase;
import core.StringHelper;

import dates.DateFormats;

import locale.LocaleUtils;

import net.ApiResponse;

import queries.TripQueries;

import util.DeviceInfo;
import util.LocaleHelper;
import util.PayloadCrypto;
import util.StringUtils;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Locale;

public abstract class TravelApi extends ApiBase {

	/**
	 * Returns a 203 response without any request when no user is logged in. Returns null if
	 * building or sending throws, after the error is reported together with the URL and voyage id.
	 */
	public static ApiResponse getVoyage(int voyageId, OffsetDateTime lastSync, TravelContainer travelContainer, Context context) {
		if (!LocaleHelper.isLoggedIn(context)) {
			return new ApiResponse(HttpURLConnection.HTTP_NOT_AUTHORITATIVE);
		}
		String urlString = StringHelper.concat(ServerUrls.API_URL, "/get_voyage");

		try {
			org.json.JSONObject jb = new org.json.JSONObject();

			// When buildPushInfo returns null, the push_notification_info key is left out, and
			// that absence is what the check after the request relies on.
			org.json.JSONObject pushInfo = buildPushInfo(context, LocaleUtils.getPushToken(context));
			if (pushInfo != null) {
				jb.put("push_notification_info", pushInfo);
			}

			jb.put("device_type", DeviceInfo.getDeviceType(context).name);
			jb.put("udid", DeviceInfo.getUdid(context));
			jb.put("voyage_id", voyageId);
			if (travelContainer != null) {
				String role = travelContainer.getName();
				jb.put("user_role", role);
			}

			String appLanguage = LocaleUtils.toAppLanguage(LocaleUtils.getAppLocale(context).getLanguage());
			jb.put("app_language", appLanguage);
			jb.put("with_visits", 1);

			jb.put("voyage_item_accommodations", 1);
			jb.put("remove_last_accommodation_visit", 1);
			String token = LocaleHelper.getAuthenticationToken(context);
			jb.put("authentication_token", token);
			if (lastSync != null) {
				jb.put("timestamp", DateFormats.format(lastSync));
			}
			// The serialized payload is encrypted with a key built from three resources and then
			// encoded before posting; getItineraries and getFavorites use a different resource
			// set.
			byte[] rawbytes = jb.toString().getBytes(StandardCharsets.UTF_8);
			String s = StringUtils.buildKey(context.getString(R.string.PLGRGNNDDAR_sk), context.getString(R.string.PLGRGNNDDAR_em), context.getString(R.string.PLGRGNNDDAR_ss));
			byte[] k = StringUtils.encrypt(s, rawbytes);
			ApiResponse r = TravelSupport.fetchWithParams(context, urlString, PayloadCrypto.encode(k));
			// Push counts as registered on an OK or 206 response, and only when push info was
			// actually part of this payload.
			if (r.isOk() || r.status == HttpURLConnection.HTTP_PARTIAL) {
				if (jb.has("push_notification_info")) {
					LocaleUtils.setPushRegistered(context, true);
				}
			}
			return r;
		} catch (Exception e) {
			StringUtils.reportJSONError(e, CheckInUrlResolver.getJsonError(context), urlString + "|v_id:" + voyageId);
		}

		return null;
	}

	public static ApiResponse getExpenses(int guideID, Context context) {
		ApiResponse r = null;

		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/%d/expenses", "https", ServerUrls.CMS_HOST, guideID);
		r = TravelSupport.sendPostWithExtra("GET", urlString, getUserToken(context), new org.json.JSONObject(), true, context);

		return r;
	}

	/**
	 * Unlike deleteTransport, there is no id check here, and the user token is used.
	 */
	public static ApiResponse deleteActivity(int guideID, Context context, int id) {
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/%d/activities/%d", "https", ServerUrls.CMS_HOST, guideID, id);
		ApiResponse r = TravelSupport.sendPost("DELETE", urlString, getUserToken(context), "", false, context);

		return r;
	}

	public static ApiResponse deleteGuide(int guideID, Context context) {
		String endpoint = "guides/%d";

		// The logged-in user's id precedes guideID: user 3 and guide 9 give
		// /v1/travelers/3/guides/9.
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/travelers/%d/" + endpoint, "https", "api.voyages.example", LocaleHelper.getUserId(context), guideID);
		ApiResponse r = TravelSupport.sendPost("DELETE", urlString, getUserToken(context), "", false, context);
		return r;
	}

	public static ApiResponse createJournal(org.json.JSONObject jb, Context context) {
		String endpoint = "travelers/%d/journals";
		int travelerId = LocaleHelper.getUserId(context);
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId);
		ApiResponse r = TravelSupport.sendPostWithExtra("POST", urlString, getUserToken(context), jb, true, context);
		return r;
	}

	public static ApiResponse updateJournal(int journalId, Context context, org.json.JSONObject jb) {
		String endpoint = "travelers/%d/journals/%d";
		int travelerId = LocaleHelper.getUserId(context);
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId, journalId);
		// Uses the same path as getJournal and deleteJournal, but sends the JSON body with PUT.
		ApiResponse r = TravelSupport.sendPostWithExtra("PUT", urlString, getUserToken(context), jb, true, context);
		return r;
	}

	public static ApiResponse getGuideJournal(int guideId, Context context) {
		String endpoint = "travelers/%d/guides/%d/journal";
		int travelerId = LocaleHelper.getUserId(context);
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId, guideId);
		ApiResponse r = TravelSupport.sendPost("GET", urlString, getUserToken(context), "", true, context);
		return r;
	}


	/**
	 * Ids below 1 return null without a request, unlike the -450 responses of getEpubLink.
	 */
	public static ApiResponse getJournal(int journalId, Context context) {
		if (journalId < 1) {
			return null;
		}

		String endpoint = "travelers/%d/journals/%d";
		int travelerId = LocaleHelper.getUserId(context);
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId, journalId);
		ApiResponse r = TravelSupport.sendPost("GET", urlString, getUserToken(context), "", true, context);
		return r;
	}

	public static ApiResponse deleteJournal(int journalId, Context context) {
		String endpoint = "travelers/%d/journals/%d";
		int travelerId = LocaleHelper.getUserId(context);
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId, journalId);
		ApiResponse r = TravelSupport.sendPost("DELETE", urlString, getUserToken(context), "", false, context);
		return r;
	}

	/**
	 * Returns null when either id is below 1. It authenticates with getCmsAuthToken, whereas
	 * updateTransport uses the user token.
	 */
	public static ApiResponse deleteTransport(int guideID, Context context, int transportId) {
		ApiResponse r = null;
		if (transportId < 1 || guideID < 1) {
			return r;
		}
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/%d/transports/%d", "https", ServerUrls.CMS_HOST, guideID, transportId);
		r = TravelSupport.sendPost("DELETE", urlString, getCmsAuthToken(context), "", true, context);

		return r;
	}

	public static ApiResponse updateTransport(int guideID, int transportId, org.json.JSONObject jb, Context context) {
		ApiResponse r = null;

		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/%d/transports/%d", "https", ServerUrls.CMS_HOST, guideID, transportId);
		r = TravelSupport.sendPostWithExtra("PUT", urlString, getUserToken(context), jb, true, context);

		return r;
	}

	public static ApiResponse getResetPasswordLink(Context context) {
		String endpoint = "travelers/%d/reset_password_link";
		int travelerId = LocaleHelper.getUserId(context);

		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId);
		ApiResponse r = TravelSupport.sendPost("GET", urlString, getUserToken(context), "", true, context);

		return r;
	}

	/**
	 * Builds a payload like getVoyage's, but records push registration only on an OK response, not
	 * on 206.
	 */
	public static ApiResponse getVoyages(Context context) {

		if (!LocaleHelper.isLoggedIn(context)) {
			return new ApiResponse(HttpURLConnection.HTTP_NOT_AUTHORITATIVE);
		}

		String urlString = StringHelper.concat(ServerUrls.API_URL, "/get_user_voyages_with_transport");
		try {
			org.json.JSONObject jb = new org.json.JSONObject();
			jb.put("device_type", DeviceInfo.getDeviceType(context).name);
			jb.put("udid", DeviceInfo.getUdid(context));
			jb.put("separate_group_data", "false");

			String appLanguage = LocaleUtils.toAppLanguage(LocaleUtils.getAppLocale(context).getLanguage());
			jb.put("app_language", appLanguage);

			org.json.JSONObject pushInfo = buildPushInfo(context, LocaleUtils.getPushToken(context));
			if (pushInfo != null) {
				jb.put("push_notification_info", pushInfo);
			}

			// The guide id sent is fixed at 8458, and the same value is appended to the error
			// report below.
			int guideId = 8458;
			jb.put("guide_id", guideId);

			jb.put("voyage_content_list", "1");

			jb.put("authentication_token", LocaleHelper.getAuthenticationToken(context));

			String s = StringUtils.buildKey(context.getString(R.string.PLGRGNNDDAR_sk), context.getString(R.string.PLGRGNNDDAR_em), context.getString(R.string.PLGRGNNDDAR_ss));
			byte[] rawBytes = jb.toString().getBytes(StandardCharsets.UTF_8);
			byte[] k = StringUtils.encrypt(s, rawBytes);
			ApiResponse result;
			result = TravelSupport.fetchWithParams(context, urlString, PayloadCrypto.encode(k));

			if (result.isOk()) {
				if (jb.has("push_notification_info")) { //push info was sent, so mark push as registered
					LocaleUtils.setPushRegistered(context, true);
				}
			}

			return result;
		} catch (Exception e) {
			StringUtils.reportJSONError(e, CheckInUrlResolver.getJsonError(context), urlString.concat("|gid:8458"));
		}
		return null;
	}

	/**
	 * Zero ids are accepted; only a negative id returns null without a request.
	 */
	public static ApiResponse getJournalEntryPresignedUrl(int journalId, Context context, int journalEntryId) {
		if (journalId > -1 && journalEntryId > -1) {
			String urlString = "%s://%s/v1/travelers/%d/journals/%d/journal_entries/%d/presigned_url";
			return TravelSupport.sendPost("GET", String.format(FormatLocales.LOCALE, urlString,
					"https", "api.voyages.example", LocaleHelper.getUserId(context), journalId, journalEntryId), getUserToken(context), "", true, context);
		}
		return null;
	}

	/**
	 * Returns the parsed body on OK, a stub {"result":203} when the server answers 203, and null
	 * for any other status or on any exception.
	 */
	public static org.json.JSONObject getItineraries(Context context) {
		org.json.JSONObject itineraries = null;

		String urlString = StringHelper.concat(ServerUrls.API_URL, "/get_user_itineraries_with_user_pois");
		try {
			org.json.JSONObject jb = new org.json.JSONObject();
			jb.put("device_type", DeviceInfo.getDeviceType(context).name);
			jb.put("udid", DeviceInfo.getUdid(context));

			addGuideInfo(jb, context);

			jb.put("authentication_token", LocaleHelper.getAuthenticationToken(context));

			String s = StringUtils.buildKey(context.getString(R.string.LPUOKTYJRTHERGYT_sk), context.getString(R.string.LPUOKTYJRTHERGYT_em), context.getString(R.string.LPUOKTYJRTHERGYT_ss));
			byte[] rawBytes = jb.toString().getBytes(StandardCharsets.UTF_8);
			byte[] k = StringUtils.encrypt(s, rawBytes);
			ApiResponse result = TravelSupport.fetchWithParams(context, urlString, PayloadCrypto.encode(k));

			if (result.status == 203) {
				return new org.json.JSONObject("{\"result\" : 203}");
			}

			if (result.isOk()) {
				itineraries = new org.json.JSONObject((String) result.body);
			}
		} catch (Exception e) {
			StringUtils.reportJSONError(e, CheckInUrlResolver.getJsonError(context), urlString);
		}
		return itineraries;
	}

	/**
	 * Sends the same payload shape as getItineraries. Here success is judged by
	 * ApiResponse.isSuccessful, the body is parsed with StringUtils.parseJson, 203 gets no special
	 * case, and exceptions are only logged.
	 */
	public static org.json.JSONObject getFavorites(Context context) {
		org.json.JSONObject favorites = null;

		try {
			String urlString = ServerUrls.API_URL + "/get_user_favorites_with_user_pois";

			org.json.JSONObject jb = new org.json.JSONObject();
			jb.put("device_type", DeviceInfo.getDeviceType(context).name);
			jb.put("udid", DeviceInfo.getUdid(context));
			addGuideInfo(jb, context);

			jb.put("authentication_token", LocaleHelper.getAuthenticationToken(context));

			byte[] rawBytes = jb.toString().getBytes(StandardCharsets.UTF_8);
			String s = StringUtils.buildKey(context.getString(R.string.LPUOKTYJRTHERGYT_sk), context.getString(R.string.LPUOKTYJRTHERGYT_em), context.getString(R.string.LPUOKTYJRTHERGYT_ss));
			byte[] k = StringUtils.encrypt(s, rawBytes);
			ApiResponse result = TravelSupport.fetchWithParams(context, urlString, PayloadCrypto.encode(k));

			if (ApiResponse.isSuccessful(result)) {
				favorites = StringUtils.parseJson((String) result.body);
			}
		} catch (Exception e) {
			StringUtils.logException(e, true);
		}

		return favorites;
	}

	/**
	 * Adds fields only when the query returns at least three values, mapping index 1 to guide_sku
	 * and index 0 to location. A null or shorter array leaves jb unchanged.
	 */
	public static void addGuideInfo(org.json.JSONObject jb, Context context) throws org.json.JSONException {

		Object[] guideInfo = TripQueries.getGuideInfo(AppSettings.getGuideId(context));

		if (guideInfo != null && guideInfo.length >= 3) {
			jb.put("guide_sku", guideInfo[1]);
			jb.put("location", guideInfo[0]);
		}
	}

	/**
	 * An empty URL makes the listener receive null immediately on the calling thread. Otherwise
	 * the listener is handed to a FetchTask run by the background executor.
	 */
	public static void fetchWithCallback(String urlString, TextActionListener call, Context c) {
		if (StringUtils.isEmpty(urlString)) {
			call.onTextAction(null);
			return;
		}

		FetchTask task = new FetchTask(c, urlString, call, false);
		BackgroundExecutor.execute(task);
	}

	public static ApiResponse getVoyageSegmentVcc(Context context, int guideId, int segCode, String type) {
		// type precedes segCode in the path: guide 4, type t and segCode 11 give
		// /v1/guides/4/segments/t/11/vcc.
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/guides/%d/segments/%s/%d/vcc", "https", "api.voyages.example", guideId, type, segCode);
		ApiResponse result = TravelSupport.sendPost("GET", urlString, getUserToken(context), "", true, context);
		return result;
	}

	/**
	 * Each invalid argument returns a response with status -450 before any request. The token is
	 * placed in the path between epub_link and cmsId.
	 */
	public static ApiResponse getEpubLink(long cmsId, String token, int tripId, Context c) { //epub_link
		if (cmsId < 1L) {
			return new ApiResponse(-450);
		}
		if (tripId < 1) {
			return new ApiResponse(-450);
		}
		if (StringUtils.isEmpty(token)) {
			return new ApiResponse(-450);
		}

		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/trips/%d/epub_link/%s/%d", "https", "api.voyages.example", tripId, token, cmsId);
		ApiResponse r = TravelSupport.sendPost("GET", urlString, getUserToken(c), "", true, c);
		return r;
	}

	/**
	 * Returns null, so callers omit push info, when the token or the stored language is empty,
	 * when the stored sent flag is true, or when building throws.
	 */
	public static org.json.JSONObject buildPushInfo(Context context, String token) {

		if (StringUtils.isEmpty(token)) {
			return null;
		} else {

			String language = LocaleUtils.getPreferences(context).getString("UFT_WEROIGER2", "");
			if (StringUtils.isEmpty(language)) {
				return null;
			}

			boolean sended = LocaleUtils.getPreferences(context).getBoolean("KEY_HAS_NOTIF_SENDED", false);
			if (sended) {
				return null;
			}

			try {
				String prefix = context.getString(R.string.app_icon_name);
				int userId = LocaleHelper.getUserId(context);
				String userIdentity = "";
				// A user id below 1 leaves the identity empty, so no identity key is written.
				if (userId >= 1) {
					userIdentity = String.format(FormatLocales.LOCALE, "user_%d", userId);
				}
				org.json.JSONObject pushInfo = new org.json.JSONObject();
				if (!StringUtils.isEmpty(userIdentity)) {
					pushInfo.put("identity", userIdentity);
				}
				pushInfo.put("address", token);

				pushInfo.put("bindingType", "fcm");

				String deviceId = DeviceInfo.getDeviceType(context).name;
				// Example: user 42, prefix P, device D and token T give user_42-P-D-T. Without a
				// user id the result starts with a dash, as in -P-D-T.
				String endpoint = userIdentity + "-" + prefix + "-" + deviceId + "-" + token;
				pushInfo.put("endpoint", endpoint);

				pushInfo.put("app_name", prefix);

				pushInfo.put("device", deviceId);
				pushInfo.put("language", "language_" + language);

				pushInfo.put("schema", 1);

				// This is the JVM default language, separate from the stored language above.
				pushInfo.put("locale", Locale.getDefault().getLanguage());

				return pushInfo;
			} catch (Throwable t) {
				StringUtils.logException(t, true);
			}
		}
		return null;
	}

	/**
	 * Wraps the given flights under a flights key and POSTs them. Returns null if anything throws.
	 */
	public static ApiResponse shareFlightAlerts(int guideID, Context context, org.json.JSONObject jb) {
		ApiResponse r = null;
		try {
			org.json.JSONObject contentJSON = new org.json.JSONObject();
			contentJSON.put("flights", jb);

			String endpoint = "travelers/%d/guides/%d/share_flight_alerts";
			int travelerId = LocaleHelper.getUserId(context);
			String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/" + endpoint, "https", "api.voyages.example", travelerId, guideID);

			r = TravelSupport.sendPostWithExtra("POST", urlString, getUserToken(context), contentJSON, true, context);

		} catch (Throwable t) {
			StringUtils.logException(t, true);
		}
		return r;
	}

	/**
	 * Ids below 1 are ignored. The topic is the id as a decimal string, so 25 becomes topic "25".
	 */
	public static void subscribeToGuideTopic(int g) {
		if (g < 1) {
			return;
		}
		FirebaseMessaging.getInstance().subscribeToTopic("" + g);
	}
}
