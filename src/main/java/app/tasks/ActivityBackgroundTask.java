/*
 * Runs a job chosen by taskType across three hooks: onPreExecute shows a progress dialog for some
 * types, doInBackground produces a result and onPostExecute consumes it. Type 0 calls
 * CardStyler.register, 1 and 2 reset travel state before opening the map or the guide, 3 builds a
 * link to open, 4 and 5 build share intents, and the default calls
 * CardStyler.requestPasswordReset. Every onPostExecute branch returns early if the activity is
 * gone.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.helpers2.AppUtils;
import app.travel.support.TravelSupport;
import app.util.Curve;

import async.SharedPrefs;

import cards.CardStyler;

import com.velbevik.view.guide.GuideActivity;
import com.tripmasters.guides.R;

import common.EventParams;
import common.NotificationHelper;
import common.StringUtils;

import downloads.DownloadSettings;

import nodes.NodeRef;

import settings.AppSettings;

import ui.ViewUtils;

public final class ActivityBackgroundTask extends SharedPrefs {
	public final FragmentActivity activity;
	/**
	 * Selects the branch in all three hooks; onPostExecute casts its argument to the type
	 * doInBackground returns for the same value.
	 */
	public final int taskType;
	public final String argument;

	public ActivityBackgroundTask(FragmentActivity activity, String str, int i) {
		this.taskType = i;
		this.activity = activity;
		this.argument = str;
	}

	/**
	 * Same as the other constructor with the first two arguments swapped.
	 */
	public ActivityBackgroundTask(String str, FragmentActivity activity, int i) {
		this.taskType = i;
		this.argument = str;
		this.activity = activity;
	}

	@Override
	public final Object doInBackground() {
		switch (this.taskType) {
			case 0:
				return CardStyler.register(this.activity.getApplicationContext(), this.argument);
			case 1:
			case 2:
				// Uses db.AppSettings, a different class from the imported settings.AppSettings
				// used in cases 3 and 4.
				db.AppSettings currentSettings = db.AppSettings.getInstance(this.activity.getApplicationContext());
				TravelSupport.resetTravelState(this.argument, currentSettings);
				return null;
			case 3:
				String str = this.argument;
				FragmentActivity fragmentActivity = this.activity;
				try {
					Context applicationContext = fragmentActivity.getApplicationContext();
					AppSettings appSettings = AppSettings.getInstance(applicationContext);
					NodeRef nodeRef = NodeRef.current(appSettings);
					// A missing current node gives an empty path rather than failing.
					String path = nodeRef == null ? "" : nodeRef.path;
					String downloadPath = DownloadSettings.getDownloadPath(appSettings);
					str = StringUtils.buildLink(fragmentActivity.getApplicationContext(), str, path, downloadPath);
				} catch (Exception e) {
				}
				return str;
			case 4:
				Intent intent = new Intent("android.intent.action.SEND");
				intent.setType("text/html");
				// A null argument becomes empty; e.g. Rome becomes Rome<br/><br/> followed by the
				// share footer, and the whole text is then formatted as HTML.
				String message = StringUtils.orDefault(this.argument, "") + "<br/><br/> ";
				intent.putExtra("android.intent.extra.TEXT", StringUtils.formatHtml(message + StringUtils.getShareFooter(AppSettings.getInstance(this.activity.getApplicationContext()))));
				intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.Check_out_where_I_went_during_my_trip));
				return intent;
			case 5:
				Context applicationContext = this.activity.getApplicationContext();
				return CardStyler.buildShareIntent(applicationContext, helpers.MediaFiles.getShareFile(applicationContext, this.argument), null);
			default:
				return CardStyler.requestPasswordReset(this.activity.getApplicationContext(), this.argument);
		}
	}

	@Override
	public final void onPostExecute(Object obj) {
		switch (this.taskType) {
			case 0:
				Integer num = (Integer) obj;
				FragmentActivity context = this.activity;
				if (ViewUtils.isGone(context)) {
					return;
				}
				progress.ProgressDialogs.dismiss(context);
				// 200 counts as success; any other status shows the connection error message.
				if (num.intValue() == 200) {
					AppUtils.showOkDialog(context.getString(R.string.We_have_sent_you_an_email_to_confirm_your_email_address_and_validate_your_new_account), context);
					return;
				} else {
					AppUtils.showOkDialog(Curve.getConnectionErrorMessage(context), context);
					return;
				}
			case 1:
				Void unused = (Void) obj;
				FragmentActivity context2 = this.activity;
				if (ViewUtils.isGone(context2)) {
					return;
				}
				Context applicationContext = context2.getApplicationContext();
				EventParams parameters = new EventParams(0);
				String str = this.argument;
				parameters.put("item_id", str);
				// Cases 1 and 2 differ only in the event label, map or destination, and the screen
				// opened afterwards.
				TravelSupport.logItemEvent(parameters, str, "map", applicationContext);
				maps.MapNavigator.open(context2);
				return;
			case 2:
				Void unused2 = (Void) obj;
				FragmentActivity context3 = this.activity;
				if (ViewUtils.isGone(context3)) {
					return;
				}
				Context applicationContext2 = context3.getApplicationContext();
				EventParams parameters2 = new EventParams(0);
				String str2 = this.argument;
				parameters2.put("item_id", str2);
				TravelSupport.logItemEvent(parameters2, str2, "destination", applicationContext2);
				GuideActivity.start(context3);
				return;
			case 3:
				String str3 = (String) obj;
				if (ViewUtils.isGone(this.activity)) {
					return;
				}
				StringUtils.openLink(str3, -1, true, true, false, true, this.activity);
				return;
			case 4:
				Intent intent = (Intent) obj;
				FragmentActivity context4 = this.activity;
				if (ViewUtils.isGone(context4)) {
					return;
				}
				CardStyler.launch(intent, context4);
				return;
			case 5:
				Intent intent2 = (Intent) obj;
				FragmentActivity context5 = this.activity;
				if (ViewUtils.isGone(context5)) {
					return;
				}
				// The notification is posted before the dialog is dismissed and the intent
				// launched.
				NotificationHelper.post(context5.getApplicationContext(), -1, "picture");
				progress.ProgressDialogs.dismiss(context5);
				CardStyler.launch(intent2, context5);
				return;
			default:
				Integer num2 = (Integer) obj;
				FragmentActivity context6 = this.activity;
				if (ViewUtils.isGone(context6)) {
					return;
				}
				progress.ProgressDialogs.dismiss(context6);
				// Three outcomes: 200 reports the mail as sent, -1 shows the connection error, and
				// any other status says the address matches no account.
				if (num2.intValue() == 200) {
					AppUtils.showOkDialog(context6.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, this.argument), context6);
					return;
				} else if (num2.intValue() != -1) {
					AppUtils.showOkDialog(context6.getString(R.string.The_email_address_STRING_does_not_match_any_account___Please_enter_the_email_associated_to_your_account, this.argument), context6);
					return;
				} else {
					AppUtils.showOkDialog(Curve.getConnectionErrorMessage(context6), context6);
					return;
				}
		}
	}

	@Override
	public void onPreExecute() {
		switch (this.taskType) {
			case 0:
				// Shown for 0, 5 and 6, the types whose onPostExecute dismisses it; type 6 reaches
				// the default branch in the other hooks.
				progress.ProgressDialogs.show(56300, this.activity);
				return;
			case 5:
				progress.ProgressDialogs.show(56300, this.activity);
				return;
			case 6:
				progress.ProgressDialogs.show(56300, this.activity);
				return;
			default:
				return;
		}
	}
}
