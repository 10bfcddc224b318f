/*
 * Builds a share intent describing the user's main trip and launches a chooser for it.
 * buildShareIntent runs one SQL query over the trip-role, voyage and destination tables. It turns
 * the result into a sentence with destination names and dates, the trip's public link, a sent-via
 * line and a footer, formatted as plain text or HTML. launchShare receives the returned intent and
 * starts the chooser unless the activity is gone; it is marked for the UI thread.
 */
package app.share;

import tasks.SharedPrefs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import model.TripInfo;

import com.bumptech.glide.CursorValues;
import com.velbevik.dao.model.container.travel.TravelItemType;
import com.tripmasters.guides.R;

import intents.CardStyler;

import util.StringUtils;

import html.HtmlFormatter;

import trips.TripInfoLoader;

import views.ViewUtils;

import text.StringConcat;

import app.helpers.AppHelper;

import database.AppSettings;
import database.QueryBuilder;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public final class TripShareTask extends SharedPrefs {
	/**
	 * When true, the message uses newlines and a text/plain intent; this takes precedence over
	 * sendByEmail.
	 */
	public final boolean plainText;
	public final FragmentActivity activity;
	/**
	 * Only consulted for HTML messages: it chooses a mailto intent over a generic text/html send.
	 */
	public final boolean sendByEmail;

	@AnyThread
	public TripShareTask(@NonNull FragmentActivity activity, boolean plainText, boolean sendByEmail) {
		this.plainText = plainText;
		this.activity = activity;
		this.sendByEmail = sendByEmail;
	}

	@Override
	@NonNull public final Object buildShareIntent() {
		String messageToSend = "";
		String subject = null;
		Intent intent;
		final boolean isPlainText = plainText;

		// The inner select joins main trip-role rows (zismain=1) to their voyage and destination
		// names, grouped by name and ordered by start date descending. The outer group_concat has
		// no GROUP BY, so SQLite returns one row: for Paris and Rome, ALL_DESTINATION is
		// "Paris,Rome", and the URL and dates are taken from one of the grouped rows.
		final String query = " SELECT group_concat(ZTIDES_ZGUIDENAME,',') as ALL_DESTINATION,ZVOYAGE_ZPUBLIC_URL, ZTI_T_ROLE_ZSTARTDATE, ZTI_T_ROLE_ZENDDATE from (  SELECT  ZTI_DESTINATION.zguidename as  ZTIDES_ZGUIDENAME,ZVOYAGE.ZPUBLIC_URL as ZVOYAGE_ZPUBLIC_URL,ZTI_TRIPROLE_RELATION.ZSTARTDATE as  ZTI_T_ROLE_ZSTARTDATE,ZTI_TRIPROLE_RELATION.ZENDDATE  as  ZTI_T_ROLE_ZENDDATE FROM  ZTI_TRIPROLE_RELATION  left join ZVOYAGE ON ZVOYAGE.ZIDMTRIP=ZTI_TRIPROLE_RELATION.ZVOYAGEID "
				+ QueryBuilder.joinTripItemRelation(TravelItemType.DESTINATION)
				+ " left join ZTI_DESTINATION ON ZTI_DESTINATION.ZID = ZTI_RELATION.ZTRIPITEMID  WHERE   ZTI_TRIPROLE_RELATION.zismain=1    group by   ZTIDES_ZGUIDENAME order by ZTI_TRIPROLE_RELATION.ZSTARTDATE desc  ) ";
		final QueryBuilder queryBuilder = AppSettings.getQueryBuilder(activity.getApplicationContext());
		try (Cursor cursor = queryBuilder.rawQuery(query, null);) {
			final Context context = queryBuilder.context;
			// A null cursor leaves the message empty and the subject null.
			while (cursor != null && cursor.moveToNext()) {
				final String destination = CursorValues.getString("ALL_DESTINATION", cursor);
				// A blank destination skips both the subject and the visit sentence, though the
				// link, separator and footer are still appended.
				if (!StringUtils.isBlank(destination)) {
					final OffsetDateTime startDate = AppHelper.epochToUtcDateTime(CursorValues.getLong("ZTI_T_ROLE_ZSTARTDATE", cursor));
					final OffsetDateTime endDate = AppHelper.epochToUtcDateTime(CursorValues.getLong("ZTI_T_ROLE_ZENDDATE", cursor));

					final DateTimeFormatter dateFormatter = StringUtils.getDateFormatter(context);
					subject = context.getString(R.string.My_trip_to_STRING, destination);
					context.getString(R.string.My_trip_to_STRING);
					// Equal start and end dates use the "on" sentence and different ones use "from
					// … to". A start date alone uses "on", and anything else falls back to the
					// sentence without dates.
					if ((startDate != null) && (endDate != null)) {
						if (startDate.isEqual(endDate)) {
							messageToSend += context.getString(R.string.I_ll_be_visiting__1_STRING_on__2_STRING, destination, startDate.format(dateFormatter));
						} else {
							messageToSend += context.getString(R.string.I_ll_be_visiting__1_STRING_from__2_STRING_to__3_STRING, destination, startDate.format(dateFormatter), endDate.format(dateFormatter));
						}
					} else if (startDate != null) {
						messageToSend += context.getString(R.string.I_ll_be_visiting__1_STRING_on__2_STRING, destination, startDate.format(dateFormatter));
					} else {
						messageToSend += context.getString(R.string.I_ll_be_visiting_STRING, destination);
					}
				}
				final String publicUrl = CursorValues.getString("ZVOYAGE_ZPUBLIC_URL", cursor);
				if (!StringUtils.isBlank(publicUrl)) {
					if (isPlainText) {
						// In plain text the URL follows two newlines on its own; in HTML it is
						// escaped and the whole line is bold.
						messageToSend += '\n' + context.getString(R.string.Check_out_my_trip_details_at_tow_points__STRING, "\n\n" + publicUrl);
					} else {
						final String sCheckOutMyTripDetails = "<b>" + context.getString(R.string.Check_out_my_trip_details_at_tow_points__STRING, HtmlFormatter.escape(publicUrl)) + "</b>";
						messageToSend += "<br><br>" + sCheckOutMyTripDetails;
					}
				}
				// This separator is appended for the row even when no sentence or link was added.
				messageToSend += isPlainText ? "\n\n" : "<br><br>";

				// Trip info is loaded inside the loop, so each row adds its own sent-via line and
				// footer.
				final TripInfo tripInfo = TripInfoLoader.loadTripInfo(queryBuilder);
				if (tripInfo != null) {
					final String sentVia = tripInfo.sentVia;
					if (!StringUtils.isBlank(sentVia)) {
						messageToSend += context.getString(R.string.Sent_via_STRING, sentVia) + (isPlainText ? '\n' : "<br>");
					}
					if (!StringUtils.isBlank(tripInfo.footer)) {
						if (isPlainText) {
							messageToSend += tripInfo.footer;
						} else {
							// The footer is escaped for HTML but added as it is in plain text.
							messageToSend += HtmlFormatter.escape(tripInfo.footer);
						}
					}
				}
			}
		} catch (Exception e) {
			// share whatever text was collected before the failure
		}
		if (isPlainText) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// Plain-text shares carry no separate subject: a non-blank subject is placed before
			// the body, and a blank one becomes empty.
			subject = !StringUtils.isBlank(subject) ? StringConcat.appendNewlines(subject, "\n\n") : "";
			intent.putExtra(Intent.EXTRA_TEXT, subject + messageToSend);
		} else if (sendByEmail) {
			// A mailto URI with an empty address limits the targets to mail apps, and the subject
			// goes in EXTRA_SUBJECT, which may be null.
			intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
			intent.putExtra(Intent.EXTRA_TEXT, StringUtils.toHtml(messageToSend));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		} else {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/html");
			intent.putExtra(Intent.EXTRA_TEXT, StringUtils.toHtml(messageToSend));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		return intent;
	}

	@Override
	@UiThread public final void launchShare(@Nullable final Object data) {
		// The object passed in is the Intent that buildShareIntent returned.
		final Intent intent = (Intent) data;
		final FragmentActivity activity = this.activity;
		if (ViewUtils.isActivityGone(activity)) {
			return;
		}

		CardStyler.startShareChooser(intent, activity);
	}
}
