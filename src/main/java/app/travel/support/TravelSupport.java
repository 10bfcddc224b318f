/*
 * Static helpers for a travel app: trip notifications, action JSON and its dispatch, backend HTTP
 * calls, cruise rows, drawable loading, reveal and delay animations, and long arithmetic.
 * buildNotificationAction writes the voyage_id, action and action_item keys, and handleAction
 * reads those same keys and prefixes back to choose a screen or background task. The
 * fill*Placeholders methods chain replacePlaceholder, and a null at any step drops the whole
 * message. cancelAlarms reads notification rows to cancel their pending intents, so
 * clearVoyageNotifications calls it before deleting those rows; removeGeofences deletes the rows
 * for every voyage. The HTTP wrappers return an ApiResponse instead of throwing, with status 505
 * when no network is detected. The volatile enabled flag is the class's only static field and is
 * read and cleared by getDrawableSafe.
 */
package app.travel.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Toast;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import analytics.EventLogger;

import api.ApiClient;
import net.HeaderPair;
import net.PartList;
import api.ApiResponse;

import app.helpers.AppHelper;
import app.transport.ActivityDetailFragment;
import app.transport.AirCharterFragment;
import app.transport.AlternateDetailFragment;
import app.transport.CarDetailFragment;
import app.transport.CruiseDetailFragment;
import app.transport.FlightDetailFragment;
import app.transport.PlaneDetailFragment;
import app.transport.TripTransportFragment;

import async.Job;

import checks.MathChecks;

import cleanup.NotificationCleaner;

import com.bumptech.glide.CursorValues;
import com.bumptech.glide.MetroHelpers;
import com.google.android.gms.internal.firebase_auth_api.StringJoins;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velbevik.dao.model.container.travel.TravelContainer;
import com.velbevik.dao.model.container.travel.TravelContainerType;
import com.velbevik.receiver.CheckInFlightBroadcastReceiver;
import com.velbevik.receiver.EventVisitBroadcastReceiver;
import com.velbevik.receiver.GeofenceBroadcastReceiver;
import com.velbevik.receiver.ScheduleNotificationBroadcastReceiver;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.travel.EventVisitWorker;
import com.velbevik.workers.travel.FlightAlarmWorker;
import com.velbevik.workers.travel.ScheduledNotificationWorker;
import com.velbevik.workers.travel.UserReviewWorker;
import com.tripmasters.guides.R;

import common.EventParams;
import common.EventTracker;
import common.LocaleHelper;
import common.NotificationHelper;
import common.PayloadCrypto;
import common.SettingsStore;
import common.StringUtils;

import compat.ResourceColors;

import data.TripDatabase;

import contact.ContactDialog;

import core.AppStorage;
import core.ViewUtils;

import dates.DateFormats;

import db.AppSettings;
import db.NotificationScheduler;
import db.QueryBuilder;
import db.QueryColumns;

import dialogs.BaseDialogFragment;
import dialogs.WebLinkDialog;

import download.DownloadSettings;

import executor.BackgroundExecutor;

import futures.FutureResolver;

import guide.DestinationTask;
import guide.SubjectTask;

import app.tasks.ActivityCompletionHandler;

import app.download.FileDownloader;

import intents.WeatherParser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.RoundingMode;
import java.net.SocketTimeoutException;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipException;

import listeners.CompletionListener;

import network.CheckInUrlResolver;

import notifications.NotificationData;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONObject;

import prefs.LocaleUtils;

import res.ThreadLocalHolder;

import resources.LocationHelper;

import reveal.RevealEvaluator;
import reveal.RevealInfo;
import reveal.RevealProperty;
import reveal.RevealWidget;

import segment.OpenSegmentTask;

import tasks.AncillaryTask;
import tasks.GuideTask;

import theme.ThemeContextWrapper;

import app.api.TravelApi;

import trips.TripQueries;
import trips.UserAccount;

import ui.ToastHelper;

import voyage.VoyageSettings;

import work.InputDataBuilder;
import work.TextBuilders;
import androidx.work.WorkRequest;

import zip.ZipEndRecord;

/**
 * Abstract only because of transform and encode; every other member is static, so callers use the
 * helpers without creating an instance.
 */
public abstract class TravelSupport {

    /**
     * Starts true and is only ever set to false, by getDrawableSafe when the themed drawable path
     * throws NoClassDefFoundError; from then on every call skips that path. Being volatile, the
     * change is seen by other threads.
     */
    public static volatile boolean enabled = true;

    /**
     * Prefixes the caller's tag, so a tag of "Net" becomes "TRuntime.Net"; logDebug checks
     * loggability against this prefixed name.
     */
    public static String runtimeTag(String tag) {
        int api = Build.VERSION.SDK_INT;
        return "TRuntime.".concat(tag);
    }

    // Only formats the message when debug logging is enabled for the tag; nothing is written.
    public static void logDebug(String tag, String format, Object arg) {
        if (Log.isLoggable(runtimeTag(tag), Log.DEBUG)) {
            String.format(format, arg);
        }
    }

    public static void normalizeCoordinates(String type, JSONObject object) {
        switch (type) {
            case "car_rental_pick-up": {
                double latitude = object.optDouble("departure_lat", -500);
                double longitude = object.optDouble("departure_lng", -500);
                break;
            }
            case "car_rental_drop-off": {
                double latitude = object.optDouble("arrival_lat", -500);
                double longitude = object.optDouble("arrival_lng", -500);
                break;
            }
            case "departure_airport": {
                JSONObject airport = object.optJSONObject("transport_departure_airport");
                if (airport != null) {
                    double latitude = airport.optDouble("latitude", -500);
                    double longitude = airport.optDouble("longitude", -500);
                }
                break;
            }
            case "arrival_airport": {
                JSONObject airport = object.optJSONObject("transport_arrival_airport");
                if (airport != null) {
                    double latitude = airport.optDouble("latitude", -500);
                    double longitude = airport.optDouble("longitude", -500);
                }
                break;
            }
            case "departure_train_station": {
                JSONObject airport = object.optJSONObject("transport_departure_airport");
                if (airport != null) {
                    double latitude = airport.optDouble("latitude", -500);
                    double longitude = airport.optDouble("longitude", -500);
                    break;
                } else {
                    double latitude = object.optDouble("departure_lat", -500);
                    double longitude = object.optDouble("departure_lng", -500);
                    break;
                }
            }
            case "arrival_train_station": {
                JSONObject airport = object.optJSONObject("transport_arrival_airport");
                if (airport != null) {
                    double latitude = airport.optDouble("latitude", -500);
                    double longitude = airport.optDouble("longitude", -500);
                    break;
                } else {
                    double latitude = object.optDouble("arrival_lat", -500);
                    double longitude = object.optDouble("arrival_lng", -500);
                    break;
                }
            }
        }
    }

    /**
     * Maps a request type code to a worker request; any code other than the four handled returns
     * null, so callers must check for null. Only the review and scheduled-notification workers get
     * the voyage id as input, the flight alarm worker gets an auto_verify flag, and the event
     * visit worker gets no input at all.
     */
    public static WorkRequest createWorkRequest(int type, int voyageId) {
        if (type == 10) {
            InputDataBuilder input = new InputDataBuilder(0);
            input.values.put("auto_verify", Boolean.TRUE);
            return BaseWorker.buildRequest(2006, false, FlightAlarmWorker.class, input);
        }
        if (type == 11) {
            InputDataBuilder input = new InputDataBuilder(0);
            input.values.put("VOYAGE_ID", Integer.valueOf(voyageId));
            return BaseWorker.buildRequest(2003, true, UserReviewWorker.class, input);
        }
        if (type == 12) {
            return BaseWorker.buildRequest(2004, true, EventVisitWorker.class, (InputDataBuilder) null);
        }
        if (type == 1212) {
            InputDataBuilder input = new InputDataBuilder(0);
            input.values.put("VOYAGE_ID", Integer.valueOf(voyageId));
            return BaseWorker.buildRequest(2002, false, ScheduledNotificationWorker.class, input);
        }
        return null;
    }

    /**
     * Returns true only when a local network is reported and at least one of two HTTP reachability
     * checks passes; any exception thrown on the way counts as offline.
     */
    public static boolean isOnline(Context context) {
        try {
            boolean hasInternet = CheckInUrlResolver.hasNetwork(context);
            if (!hasInternet) {
                return false;
            }
            String userAgent = userAgent();
            // The first check runs with a fixed agent string; because of the || below, the second
            // check, which sends the app's own user agent, runs only when the first one fails.
            boolean connectivity = ApiClient.checkUrl("https://www.google.com", "Android App");
            if (connectivity || ApiClient.checkUrl("https://prod.example/", userAgent))
                return true;
            else
                return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Builds the agent from the SDK level, device and model, for example "travelapp/2.0.7
     * (Android;34;device;model)" on API 34. Each HTTP wrapper below sends this value.
     */
    public static String userAgent(){
        return TextBuilders.concat(new StringBuilder("travelapp/2.0.7 (Android;").append(Build.VERSION.SDK_INT).append(";")
                .append(Build.DEVICE).append(";"), Build.MODEL, ")");
    }

    /**
     * Builds the broadcast intent for the scheduling receiver, using the geofence action name.
     * cancelAlarms and removeGeofences pair it with request code 432908 to cancel the matching
     * pending intent.
     */
    public static Intent buildGeofenceIntent(int voyageId, Context context)
    {
        return WeatherParser.createIntent(voyageId, StringJoins.actionName(context, new StringBuilder(), ".action.SCHEDUL.GEOFENCE"), ScheduleNotificationBroadcastReceiver.class, context);
    }

    /**
     * Replaces each "%s" in order with the string form of the next argument, and appends any extra
     * arguments in brackets. Example: ("a %s b", 1, 2) first turns the arguments into "1" and "2";
     * "%s" is found at index 2, so "a " and "1" are appended and start becomes 4; no further "%s"
     * exists, so the loop stops with argIndex 1; " b" is appended, then " [2]", giving "a 1 b
     * [2]". A null template becomes the text "null".
     */
    public static String lenientFormat(String template, Object... args) {
        String text = String.valueOf(template);
        int argIndex = 0;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // An argument whose toString throws is logged and replaced by a marker that
                    // holds its class name, identity hash and the exception's class name, so one
                    // bad argument does not abort the formatting.
                    String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectName, e);
                    arg = StringJoins.builderOf("<", objectName, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // Writes the converted string back into the caller's varargs array, so an array passed
            // in directly holds strings after the call.
            args[i] = arg;
        }
        int length = text.length();
        // Reserves about 16 characters per argument on top of the template length, which avoids
        // most regrowth for short values.
        StringBuilder builder = new StringBuilder(args.length * 16 + length);
        int start = 0;
        // argIndex lives outside the loop, so after the loop it tells how many arguments were
        // consumed by placeholders; any remaining ones go to the bracketed tail.
        for (; argIndex < args.length; argIndex++) {
            int placeholderIndex = text.indexOf("%s", start);
            if (placeholderIndex == -1) {
                break;
            }
            builder.append(text, start, placeholderIndex);
            builder.append(args[argIndex]);
            start = placeholderIndex + 2;
        }
        builder.append(text, start, text.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Dispatches a notification action. The action_item prefixes for ancillary, contact and guide
     * are tested first, so a matching prefix wins over the action field. Only when no prefix
     * matches is "action" consulted, and an unknown or missing action opens the voyage when
     * voyageId is positive. A missing or unparsable voyage_id becomes -1.
     */
    public static void handleAction(final Intent intent, final JSONObject json, final FragmentActivity f)
    {
        final int voyageId=StringUtils.parseIntOrDefault(-1,json.optString("voyage_id"));
        final String actionItem=json.optString("action_item");
        if(actionItem.startsWith("mtrip://ancillary/"))
        {
            // The ancillary prefix is 18 characters long, so everything after it is the SKU, for
            // example the text following "ancillary/".
            final String sku=actionItem.substring(18);
            if (ViewUtils.isClosing(f))
                return;
            BackgroundExecutor.executeNow(new AncillaryTask(sku,voyageId,0,f));
            return;
        }
        if(actionItem.startsWith("mtrip://contact"))
        {
            ContactDialog.show(f.getSupportFragmentManager());
            return;
        }
        if(actionItem.startsWith("mtrip://guide/"))
        {
            // The guide prefix is 14 characters long. A remainder made only of digits, with an
            // optional leading minus, is treated as a subject id for GuideTask; any other
            // remainder is treated as a destination SKU.
            final String sku=actionItem.substring(14);
            if(sku.matches("-?\\d+"))
            {
                final int subjectId=StringUtils.parseIntOrZero(sku);
                final int destinationId=json.optInt("destination_id_mtrip");
                BackgroundExecutor.execute(new GuideTask(subjectId,f,voyageId,destinationId));
                return;
            }
            final int destinationId=json.optInt("destination_id_mtrip");
            final int parentDestinationId=-1;
            // Passes -1 as the parent destination and a null lifecycle; openDestination still
            // returns early for a blank or invalid SKU or a closing activity.
            openDestination(sku,voyageId,parentDestinationId,destinationId,null, f);
            return;
        }
        String action=json.optString("action");
        if("open_segment".equalsIgnoreCase(action))
        {
            final int segmentId=StringUtils.parseIntOrDefault(-1,json.optString("transport_id"));
            // Both ids must be positive to open a transport segment, which is the same guard
            // openSegment applies itself; otherwise the accommodation id is tried next.
            if(voyageId>0&&segmentId>0)
            {
                openSegment(voyageId, f, segmentId);
                return;
            }
            final int accommodationId=StringUtils.parseIntOrDefault(-1,json.optString("accommodation_id"));
            if(accommodationId>0)
            {
                if (ViewUtils.isClosing(f))
                    return;

                // Passes segment type 2 for accommodations, the same type buildNotificationAction
                // maps to accommodation_id.
                BackgroundExecutor.execute(new OpenSegmentTask(f,accommodationId,voyageId,2));
            }
        }
        else if("open_web_link".equalsIgnoreCase(action)) WebLinkDialog.show(57500, f.getString(R.string.Later), f.getString(R.string.Open_link),intent.getStringExtra("BCD_2") ,actionItem,intent, f.getSupportFragmentManager());
        else if("open_subject".equalsIgnoreCase(action))
        {
            // 16 is the length of the subject prefix that buildNotificationAction writes, so the
            // remainder is the subject id; a non-numeric id parses to 0. A blank guide_sku stops
            // the dispatch.
            final String subjectSku=actionItem.substring(16);
            final int subjectId=StringUtils.parseIntOrZero(subjectSku);
            String guideSku =json.optString("guide_sku");

            if (ViewUtils.isClosing(f) || StringUtils.isBlank(guideSku))
                return;
            BackgroundExecutor.execute(new SubjectTask(f,guideSku,voyageId,subjectId,false));
        }
        else if("open_tours_activities".equalsIgnoreCase(action))
        {
            if (ViewUtils.isClosing(f) || StringUtils.isBlank(actionItem))
                return;

            // For this action, action_item holds a bare SKU rather than a prefixed link, matching
            // what buildNotificationAction stores.
            BackgroundExecutor.execute(new SubjectTask(f, actionItem, voyageId, -1, true));
        }
        else
        {
            // This branch also handles open_app, which buildNotificationAction writes with no
            // action_item, so such a notification lands on the voyage screen.
            if(voyageId>0)
            {
                ViewUtils.openVoyage(voyageId,f,TravelContainer.ROLE_TRAVELER);
            }
        }
    }

    /**
     * Collects the SKUs of every notification row for the voyage and hands them to
     * NotificationCleaner.
     */
    public static void removeVoyageNotifications(int voyageId, Context context)
    {
        AppSettings data=AppSettings.getInstance(context);
        final ArrayList<String> skus=new ArrayList<>();
        try{
            try (Cursor cursor = data.rawQuery("select  znotification.zsku as znotification_zsku  from znotification  where  znotification.ZVOYAGEID = ? ", new String[]{voyageId+""}))
            {
                while (cursor != null && cursor.moveToNext())
                    skus.add(CursorValues.getString("znotification_zsku",cursor));
            }
        }catch (Exception ex){}
        NotificationCleaner.clean(skus,context);
    }

    /**
     * Encrypts both the title and the extras JSON with the given store before scheduling; readers
     * such as uploadMessage decrypt them again. The type is fixed to "schedule" and the second
     * schedule argument is false.
     */
    public static void queueNotification(UserAccount user,int voyageId,String notificationId, String title, OffsetDateTime start, OffsetDateTime stop,JSONObject extras,LocaleUtils secureStore, Context context){
        NotificationData n=new NotificationData();
        n.nid=notificationId;
        n.body=secureStore.encrypt(title);
        n.userId=user.userId;
        n.voyageId=voyageId;
        n.start=start;
        n.end=stop;
        n.data=secureStore.encrypt(extras.toString());
        n.type="schedule";
        NotificationScheduler.getInstance(context).schedule(n,false);
    }

    /**
     * Decrypts a stored notification and adds it to the Firestore messages collection as unread
     * and not deleted. The alert text, nid and voyage_id are copied into the nested "Data" map.
     * markMessageRead and queryUnreadMessages later find the same record by its nid field.
     */
    public static void uploadMessage(final NotificationData nd,Context context)
    {
        final FirebaseFirestore firestore=FirebaseFirestore.getInstance();
        final CollectionReference messageRef=firestore.collection("apps/tripmasters_guides/messages");
        final Map<String,Object> record=new HashMap<>();
        String body=LocaleUtils.getInstance(context).decrypt(nd.body);
        record.put("Body",body);
        record.put("data",LocaleUtils.getInstance(context).decrypt(nd.data));
        Map<String,Object> data=new HashMap<>();
        data.put("alert",body);
        data.put("nid",nd.nid);
        data.put("voyage_id",nd.voyageId);
        record.put("Data", data);
        record.put("createdAt",new Date());
        record.put("deleted",false);
        record.put("nid",nd.nid);
        record.put("read",false);
        record.put("type","contextual_notification");
        record.put("userId",nd.userId);
        record.put("device","android");
        messageRef.add(record).addOnCompleteListener(new CompletionListener(21));
    }

    public static void logItemEvent(EventParams params, String itemName, String category, Context context){
        // Adds the item fields to the caller's params object itself, so they stay in it after the
        // event is tracked.
        params.put("item_name", itemName);
        params.put("item_category", category);
        NotificationHelper.trackEvent(context, params.values);
    }

    /**
     * A negative instant means there is no time to fire, and the method returns without scheduling
     * anything.
     */
    public static void scheduleAlarm(String title,int notificationId,String sku,long alarmInstant,int voyageId,JSONObject extras,Context context)
    {
        if(alarmInstant<0)
            return;
        Intent alarmIntent=WeatherParser.createIntent(voyageId,StringJoins.actionName(context, new StringBuilder(), ".action.SCHEDULER") , ScheduleNotificationBroadcastReceiver.class, context);
        alarmIntent.putExtra("TITLE_KEY", context.getString(R.string.app_icon_name));
        alarmIntent.putExtra("body_key", title);
        alarmIntent.putExtra("NOTIFICATION_ID", notificationId);
        alarmIntent.putExtra("NOTIFICATION_SKU", sku);
        LocaleUtils secureStore=LocaleUtils.getInstance(context);
        alarmIntent.putExtra("BCD_N_2", secureStore.encrypt(extras.toString()));
        // The notification id is also the request code, so scheduling the same id again with an
        // equal intent replaces the pending intent's extras because of FLAG_UPDATE_CURRENT, and no
        // second alarm is created.
        PendingIntent pi=PendingIntent.getBroadcast(context,notificationId,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        StringUtils.setAlarm(2,alarmInstant,pi,context);
    }

    /**
     * Sets read to true and stamps readAt on the message document named by nid; a blank nid does
     * nothing.
     */
    public static void markMessageRead(String nid)
    {
        if(StringUtils.isBlank(nid))
            return;
        final FirebaseFirestore firestore=FirebaseFirestore.getInstance();
        final Map<String,Object> updates=new HashMap<>();
        updates.put("readAt",new Date());
        updates.put("read",true);
        firestore.document("apps/tripmasters_guides/messages/"+nid).update(updates);
    }

    public static ListenableFuture<Object> toFuture(Job job) {
        return ToastHelper.toFuture(new FutureResolver(job, 10));
    }

    /**
     * Queries the current user's messages with this nid that are still unread; the result goes to
     * the completion listener, and a blank nid or null context does nothing.
     */
    public static void queryUnreadMessages(Context context,String nid)
    {
        if(StringUtils.isBlank(nid)||context==null)
            return;
        int userId= LocaleHelper.getUserId(context);
        FirebaseFirestore firestore=FirebaseFirestore.getInstance();
        CollectionReference msgRef=firestore.collection("apps/tripmasters_guides/messages");
        msgRef.whereEqualTo("userId",userId).whereEqualTo("nid",nid).whereEqualTo("read",false) .get() .addOnCompleteListener(new CompletionListener(22));
    }

    public static void resetScrollState(Context context){
        LocaleUtils store=LocaleUtils.getInstance(context);
        store.saveScrollState("KY_KEY_SCROLL_STATE_TRAVEL_2_0","KY_KEY_SCROLL_STATE_TRAVEL_2_1");}

    /**
     * Returns the template unchanged when the placeholder is absent, and the replaced text when a
     * non-blank value is given. It returns null for a blank template, or when the placeholder is
     * present but the value is blank. Example: ("Hi [first_name]", "[first_name]", "") gives null,
     * while ("Hi", "[first_name]", "") gives "Hi".
     */
    public static String replacePlaceholder(String template, String placeholder, String value){
        if (!StringUtils.isBlank(template)) {
            if (!template.contains(placeholder))
                return template;
            if (!StringUtils.isBlank(value))
                return template.replace(placeholder, value);
        }
        return null;
    }

    /**
     * Removes a voyage's pending notifications in a set order; any exception ends the sequence
     * silently and skips the steps after it.
     */
    public static void clearVoyageNotifications(int voyageId,AppSettings data)
    {
        try{
            final Context context = data.context;
            // Alarms are cancelled and SKUs collected before the delete below, because both read
            // the notification rows that the delete removes.
            cancelAlarms(voyageId,context);
            removeVoyageNotifications(voyageId,context);
            // Deletes only rows that have not fired (a null ZFIRED counts as 0) and that belong to
            // the current user; the relation table is cleared for the voyage without a user
            // filter.
            data.delete("znotification", " ifnull(znotification.ZFIRED,0)=0 "+" and znotification.zvoyageid="+voyageId+" and znotification.zuserid= " + LocaleHelper.getUserId(context), null);
            data.database.delete("ZSCHEDULENOTIFICATIONRELATION","zvoyageid="+voyageId, null);
        }catch (Exception ex){}
    }

    // Multiplies two longs, saturating at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
    public static long saturatedMultiply(long first, long second) {
        // Counts how many bits the two operands use. The count is the sum of the leading zeros of
        // each value and of its complement.
        int leadingZeros = Long.numberOfLeadingZeros(first);
        leadingZeros += Long.numberOfLeadingZeros(~first);
        leadingZeros += Long.numberOfLeadingZeros(second);
        leadingZeros += Long.numberOfLeadingZeros(~second);
        // A total above 65 means the product fits in 64 bits. Example: 3 × 4 gives 62 + 0 + 61 + 0
        // = 123, so 12 is returned directly.
        if (leadingZeros > 65) {
            return first * second;
        }
        // Equals Long.MAX_VALUE when the signs match; when they differ, the sign bit adds 1 and
        // the sum wraps to Long.MIN_VALUE.
        long limit = ((first ^ second) >>> 63) + Long.MAX_VALUE;
        // A total under 64 is a certain overflow, and so is Long.MIN_VALUE times a negative
        // number. Example: 2^32 × 2^32 gives 31 + 0 + 31 + 0 = 62, so Long.MAX_VALUE is returned.
        // Totals of 64 or 65 are checked by dividing the product back.
        if (!(leadingZeros < 64 | second == Long.MIN_VALUE & first < 0L)) {
            long product = first * second;
            if (first == 0L || product / first == second) {
                return product;
            }
        }
        return limit;
    }

    public static void resetTravelState(String SettingsName,AppSettings data)
    {
        Context context=data.context;
        MetroHelpers.markMetroForFetch(SettingsName,TripDatabase.get(context));
        LocaleUtils.getInstance(context).saveScrollState("KY_KEY_SCROLL_STATE","KY_KEY_SCROLL_STATE_TRAVEL_2_0_G");
    }

    /**
     * Removes the geofences registered through the GeofenceBroadcastReceiver pending intent,
     * clears the geofence flag and cancels both geofence scheduling intents. Failures from the
     * geofencing client are swallowed.
     */
    public static void removeGeofences(Context context){
        try {
            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
            final Intent broadcastIntent = new Intent(context, GeofenceBroadcastReceiver.class);
            broadcastIntent.putExtra("MODE", 1);
            PendingIntent r = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            geofencingClient.removeGeofences(r)
                    .addOnSuccessListener(new CompletionListener(15))
                    .addOnFailureListener(new CompletionListener(16));

        } catch (Exception ex) { }
        LocaleUtils.getInstance(context).setFlag("m_user_geo_1_",false);
        // The request codes 432908 and 432909 must match the ones used when these intents were
        // scheduled; 432908 is the code cancelAlarms uses too.
        StringUtils.cancelPendingIntent(432908, context, buildGeofenceIntent(-1, context));

        Intent intent=WeatherParser.createIntent(-1,StringJoins.actionName(context, new StringBuilder(), ".action.SCHEDUL.GEOFENCE.off"),ScheduleNotificationBroadcastReceiver.class, context);
        StringUtils.cancelPendingIntent(432909, context, intent);
        AppSettings data=AppSettings.getInstance(context);
        // Unlike clearVoyageNotifications, this passes no filter, so notification rows and their
        // relations are deleted for every voyage and user.
        data.delete("znotification", null, null);
        data.database.delete("ZSCHEDULENOTIFICATIONRELATION",null, null);
    }

    /**
     * Fills account, first name, last name and trip name from the user and the cursor's current
     * row. Each step goes through replacePlaceholder, so the first placeholder present with a
     * blank value makes the whole result null.
     */
    public static String fillUserPlaceholders(String template, UserAccount user, Cursor cursor, Context context) {
        String text = replacePlaceholder(template, "[account_name]", CursorValues.getString("ZGROUPINFO_ACCOUNT_NAME", cursor));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[first_name]", user.firstName);
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[last_name]", user.lastName);
        if (text == null)
            return null;
        return replacePlaceholder(text, "[trip_name]", CursorValues.getString("ZVOYAGE_ZNAME", cursor));
    }

    /**
     * Expects at least eight entries and reads indices 1, 2, 3, 6 and 7; index 1 serves both the
     * accommodation and the hotel name.
     */
    public static String fillAccommodationPlaceholders(String template, String[] values) {
        String text = replacePlaceholder(template, "[accommodation_name]", values[1]);
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[hotel_name]", values[1]);
        if (text == null)
            return null;
        // A null check-in time becomes "", which is still blank, so a message that contains the
        // placeholder still ends as null.
        text = replacePlaceholder(text, "[check_in_time]", StringUtils.orDefault(values[2], ""));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[check_out_time]", StringUtils.orDefault(values[3], ""));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[cancellation_conditions]", values[6]);
        if (text == null)
            return null;
        return replacePlaceholder(text, "[benefits]", values[7]);
    }

    /**
     * Fills transport fields from the segment JSON and from user info stored in the cursor row.
     * Any placeholder present with a blank value ends the chain with null.
     */
    public static String fillTransportPlaceholders(String template, JSONObject transport, int transportType, String place, Cursor cursor, Context context) {
        String text = replacePlaceholder(template, "[arrival_city]", transport.optString("arrival_city"));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[departure_city]", transport.optString("departure_city"));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[flight_number]", transport.optString("flight_number"));
        if (text == null)
            return null;
        // The per-traveller details such as e_ticket and baggage_allowance come from the
        // ZTI_USER_INFO_ZDATA column, not from the transport JSON.
        JSONObject userInfo = StringUtils.toJsonObject(CursorValues.getText("ZTI_USER_INFO_ZDATA", cursor, context));
        text = replacePlaceholder(text, "[e_ticket]", userInfo.optString("e_ticket"));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[baggage_allowance]", userInfo.optString("baggage_allowance"));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[cancellation_conditions]", userInfo.optString("cancellation_conditions"));
        if (text == null)
            return null;
        text = replacePlaceholder(text, "[benefits]", userInfo.optString("benefits"));
        if (text == null)
            return null;
        // The airport name is set only for the arrival_airport and departure_airport places; for
        // any other place it stays null, so a template containing [airport_name] yields null.
        String airportName = null;
        if (place.equals("arrival_airport")) {
            JSONObject airport = transport.optJSONObject("transport_arrival_airport");
            if (airport != null)
                airportName = airport.optString("name");
        } else if (place.equals("departure_airport")) {
            JSONObject airport = transport.optJSONObject("transport_departure_airport");
            if (airport != null)
                airportName = airport.optString("name");
        }
        text = replacePlaceholder(text, "[airport_name]", airportName);
        if (text == null)
            return null;
        // The car rental company, train number and cruise name placeholders are replaced only for
        // transport types 5, 6 and 7; for other types these placeholders stay in the text.
        if (transportType == 5) {
            text = replacePlaceholder(text, "[car_rental_company]", transport.optString("airline_company"));
            if (text == null)
                return null;
        }
        if (transportType == 6) {
            text = replacePlaceholder(text, "[train_number]", transport.optString("transport_number"));
            if (text == null)
                return null;
        }
        if (transportType == 7) {
            JSONObject ship = transport.optJSONObject("ship");
            text = replacePlaceholder(text, "[cruise_name]", ship == null ? null : ship.optString("name"));
            if (text == null)
                return null;
        }
        return text;
    }

    /**
     * Builds the JSON that handleAction later reads. voyage_id, travel_type and action are always
     * set, and action_item and the id keys depend on the action. Unknown actions get only the
     * three base keys.
     */
    public static JSONObject buildNotificationAction(String action, int voyageId, int travelType, int segmentType, String sku, int transportId, int accommodationId, Cursor cursor) throws org.json.JSONException {
        JSONObject json = new JSONObject();
        json.put("voyage_id", voyageId);
        json.put("travel_type", travelType);
        json.put("action", action);
        if ("open_ancillary".equals(action)) {
            // The ancillary, contact and destination prefixes match the startsWith checks in
            // handleAction; that method never tests these action names and relies on the prefixes
            // alone.
            json.put("action_item", "mtrip://ancillary/" + CursorValues.getString("ZSCHEDULENOTIFICATION_ZACTIONITEM", cursor));
            return json;
        }
        if ("open_app".equals(action))
            return json;
        if ("open_contact".equals(action)) {
            json.put("action_item", "mtrip://contact");
            return json;
        }
        if ("open_destination".equals(action)) {
            json.put("action_item", "mtrip://guide/" + sku);
            return json;
        }
        if ("open_segment".equals(action)) {
            // Segment type 2 stores accommodation_id and types 4 to 7 store transport_id; any
            // other type stores neither, and handleAction then opens nothing for that segment.
            if (segmentType == 2) {
                json.put("accommodation_id", accommodationId);
            } else if (segmentType == 4 || segmentType == 5 || segmentType == 6 || segmentType == 7) {
                json.put("transport_id", transportId);
            }
            return json;
        }
        if ("open_subject".equals(action)) {
            json.put("action_item", "mtrip://subject/" + CursorValues.getString("ZSCHEDULENOTIFICATION_ZACTIONITEM", cursor));
            json.put("guide_sku", sku);
            return json;
        }
        if ("open_tours_activities".equals(action)) {
            json.put("action_item", sku);
            return json;
        }
        if ("open_web_link".equals(action)) {
            json.put("action_item", CursorValues.getString("ZSCHEDULENOTIFICATION_ZWEBLINK", cursor));
        }
        return json;
    }

    /**
     * Replaces only the hour and minute, keeping seconds, nanoseconds, date and offset. For
     * example, 10:15:30 with a text that parses to 08:45 gives 08:45:30. A blank or unparsable
     * text returns the value unchanged.
     */
    public static OffsetDateTime applyTime(OffsetDateTime value,String timeText)
    {
        if(StringUtils.isBlank(timeText))
            return  value;

        final LocalTime time=DateFormats.parseTime(timeText);
        if(time!=null)
            return value.withHour(time.getHour()).withMinute(time.getMinute());
        return value;
    }

    /**
     * Fills the ContentValues for one ZTI_CRUISE row from the cruise JSON and inserts it. It then
     * stores the traveller infos and the trip relation, and deletes a cached file named after the
     * cruise id. The cruise JSON is also changed in place.
     */
    public static void storeCruise(final int voyageId, final int usedId, final LocalDateTime[]arr, final JSONObject details, final JSONObject cruise, ContentValues data, final TravelContainer travel, final QueryBuilder re) throws org.json.JSONException {
        final int cruiseId=StringUtils.optIntOrDefault(-1,"id",cruise);
        data.put("zguidesku",cruise.optString("departure_guide"));
        data.put("ZCRUISEID",cruiseId);
        // estimated_departure is preferred; departure is the fallback when it is blank.
        String start=cruise.optString("estimated_departure");
        if(StringUtils.isBlank(start))
            start=cruise.optString("departure");
        // The cruise must contain a ship object, because optJSONObject returns null when it is
        // missing and optString is then called on null.
        String titleSuffix=cruise.optJSONObject("ship").optString("name");

        if(!StringUtils.isBlank(start))
        {
            // Dates are stored as epoch milliseconds, the parsed seconds multiplied by 1000. The
            // day number and day destination are derived from the same start time against the arr
            // days.
            data.put("zstartdate",AppHelper.parseInstantToEpochSecond(start) * 1000);
            data.put("ZDAYNUMBER",DateFormats.dayNumber(AppHelper.parseLocalDateTime(start),arr));
            data.put("ZDAYDESTINATION",DateFormats.dayDestination(AppHelper.parseLocalDateTime(start),arr));
        }
        final String end=cruise.optString("arrival");
        if(!StringUtils.isBlank(end))
            data.put("zenddate",AppHelper.parseInstantToEpochSecond(end) * 1000);

        data.put("ZDEPARTURE_HAS_TIME",cruise.optBoolean("departure_has_time")?1:0);
        data.put("ZTRANSPORT_TYPE", "cruise_type" );

        cruise.put("transport_type", "cruise_type");
        data.put("ZDEPARTURE_CITY", cruise.optString("departure_city"));
        data.put("ZARRIVAL_CITY",cruise.optString("arrival_city"));
        data.put("zid",cruiseId);
        cruise.put("hk_and_creator_id",details.optInt("creator_id"));
        data.put("zvoyageid",voyageId);

        if(!StringUtils.isBlank(titleSuffix))
            data.put("ZAIRLINE_COMPANY",titleSuffix);
        final JSONObject arrivalAirport=cruise.optJSONObject("transport_arrival_airport");

        if(arrivalAirport!=null)
        {
            final  String arrivalIata=arrivalAirport.optString("iata");
            if(!StringUtils.isBlank(arrivalIata))
                data.put("ZARRIVAL_IATA",arrivalIata);
        }

        // -500 is the default for a missing coordinate because it lies outside any real latitude
        // or longitude. The result takes the form "lat;lng", "lat;lng:lat;lng" or only the arrival
        // pair, and the column is written only when something was appended.
        final StringBuilder geo=new StringBuilder();
        final double departureLatitude=cruise.optDouble("departure_latitude", -500);
        final double departureLongitude=cruise.optDouble("departure_longitude", -500);
        final boolean hasDeparture=departureLatitude!=-500&&departureLongitude!=-500;
        if(hasDeparture){geo.append(departureLatitude);geo.append(";");geo.append(departureLongitude);}
        final double arrivalLatitude=cruise.optDouble("arrival_latitude", -500);
        final double arrivalLongitude=cruise.optDouble("arrival_longitude", -500);
        if(arrivalLatitude!=-500&&arrivalLongitude!=-500)
        {
            if(hasDeparture)
                geo.append(":");
            geo.append(arrivalLatitude);
            geo.append(";");
            geo.append(arrivalLongitude);
        }

        if(!StringUtils.isBlankSequence(geo))
            data.put("ZTRIPGEOPOINT",geo.toString());


        final String userAccounts=cruise.optString("user_infos");
        // The JSON is serialized before user_infos is removed, so ZDATA still contains the user
        // infos, the added transport_type and the hk_and_creator_id.
        final String json=cruise.toString();
        data.put("ZDATA",CursorValues.toStoredText(re.context,json));
        cruise.remove("user_infos");
        re.insert("ZTI_CRUISE",data);
        final TravelContainerType type = TravelContainerType.CRUISE;
        DownloadSettings.storeUserInfos(cruiseId, voyageId, type,travel, userAccounts, re);
        MetroHelpers.insertTripRelation(cruiseId,voyageId, usedId, type, travel, re);
        AppStorage storage=AppStorage.getInstance(re.context);
        File file=new File(storage.getDirectory()+"/"+ storage.getFileName(String.valueOf(cruiseId)));
        file.delete();
    }

    /**
     * Cancels the geofence intent for this voyage, then the alarm of each notification row that
     * has a non-blank id. Errors while querying are swallowed.
     */
    public static void cancelAlarms(int voyageId, Context context){
        StringUtils.cancelPendingIntent(432908, context, buildGeofenceIntent(voyageId,context));
        try
        {
            try (Cursor notificationCursor=TripQueries.queryNotifications(voyageId,AppSettings.getInstance(context)))
            {
                // One intent is reused for every row, and each cancel differs only in the request
                // code, which is parsed from the stored notification id.
                final Intent alarmIntent=WeatherParser.createIntent(voyageId,context.getPackageName()+".action.SCHEDULER" , ScheduleNotificationBroadcastReceiver.class, context);
                while (notificationCursor!=null&&notificationCursor.moveToNext())
                {
                    final String id=CursorValues.getString("znotificationid",notificationCursor);
                    if(StringUtils.isBlank(id))
                        continue;
                    final int notificationId=StringUtils.parseNotificationId(id);
                    StringUtils.cancelPendingIntent(notificationId, context, alarmIntent);
                }
            }

        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Adds two longs and throws ArithmeticException on overflow. Overflow can happen only when
     * both operands have the same sign and the sum's sign differs from it. Example: Long.MAX_VALUE
     * + 1 gives operands of the same sign, but the sum is negative, so it throws. Operands of
     * different signs never overflow.
     */
    public static long checkedAdd(long first, long second) {
        long sum = first + second;
        if (!((first ^ second) < 0L | (first ^ sum) >= 0L)) {
            throw new ArithmeticException(TextBuilders.concatLong(TextBuilders.builderWith("overflow: checkedAdd(", ", ", first), second, ")"));
        }
        return sum;
    }

    /**
     * Plays two animators together: a property animation of the widget's RevealInfo toward the new
     * circle, and the platform circular reveal.
     */
    public static AnimatorSet createRevealAnimator(RevealWidget widget, float centerX, float centerY, float endRadius) {
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(widget, RevealProperty.CIRCULAR_REVEAL, RevealEvaluator.INSTANCE, new RevealInfo[]{new RevealInfo(centerX, centerY, endRadius)});
        int apiLevel = Build.VERSION.SDK_INT;
        RevealInfo revealInfo = widget.getRevealInfo();
        // The widget must already hold a RevealInfo, because its radius becomes the start radius
        // of the platform reveal.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // Casts the widget to View, so it must be a View; the centre is truncated to whole pixels.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) widget, (int) centerX, (int) centerY, startRadius, endRadius);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(revealAnimator, circularReveal);
        return set;
    }

    /**
     * Divides with the given rounding. The truncated quotient is adjusted by ±1 when the remainder
     * is nonzero and the mode asks for it. Dividing by zero throws ArithmeticException from the
     * plain division below.
     */
    public static long divide(long dividend, long divisor, RoundingMode mode) {
        Objects.requireNonNull(mode);
        // Java's division rounds toward zero, so the remainder has the dividend's sign; an exact
        // division returns right away for every mode.
        long quotient = dividend / divisor;
        long remainder = dividend - divisor * quotient;
        if (remainder == 0L) {
            return quotient;
        }
        // +1 when the exact quotient is positive, -1 when it is negative.
        int sign = (int) ((dividend ^ divisor) >> 63) | 1;
        switch (mode) {
            case UNNECESSARY:
                MathChecks.checkRoundingUnnecessary(remainder == 0L);
                return quotient;
            case DOWN:
                return quotient;
            // Example: -7 / 2 with FLOOR gives quotient -3, remainder -1 and sign -1. The switch
            // breaks, and -3 + -1 = -4 is returned.
            case FLOOR:
                if (sign >= 0)
                    return quotient;
                break;
            case UP:
                break;
            case CEILING:
                if (sign <= 0)
                    return quotient;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                long absRemainder = Math.abs(remainder);
                // Compares the remainder with its distance to the next multiple of the divisor.
                // Zero is an exact tie, a positive value means rounding away from zero, and a
                // negative value means keeping the quotient.
                long difference = absRemainder - (Math.abs(divisor) - absRemainder);
                if (difference == 0L) {
                    // On a tie, HALF_DOWN keeps the quotient and HALF_UP rounds away from zero.
                    // HALF_EVEN rounds away only for an odd quotient. Example: 7 / 2 gives
                    // quotient 3 and remainder 1, so the difference is 1 − (2 − 1) = 0; 3 is odd,
                    // so 4 is returned.
                    if (mode != RoundingMode.HALF_UP && (mode != RoundingMode.HALF_EVEN || (1L & quotient) == 0L))
                        return quotient;
                    break;
                }
                if (difference > 0L)
                    break;
                return quotient;
            }
            default:
                throw new AssertionError();
        }
        return quotient + sign;
    }

    // Scans backwards from the end of the file for the end-of-central-directory record.
    public static ZipEndRecord readEndOfCentralDirectory(RandomAccessFile raf) throws IOException { long length = raf.length() - 22L; if (length < 0) { throw new ZipException("File too short to be a zip file: " + raf.length()); } long limit = length - 65536L; if (limit < 0) { limit = 0; } final int sig = Integer.reverseBytes(0x06054b50); long position = length; do { raf.seek(position); if (raf.readInt() == sig) { raf.skipBytes(2); raf.skipBytes(2); raf.skipBytes(2); raf.skipBytes(2); ZipEndRecord end = new ZipEndRecord(0); end.size = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL; end.offset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL; return end; } position--; } while (position >= limit); throw new ZipException("End Of Central Directory signature not found"); }

    // Binary greatest common divisor of two non-negative values.
    public static long gcd(long a, long b) {
        MathChecks.checkNonNegative(a, "a");
        MathChecks.checkNonNegative(b, "b");
        if (a == 0L) {
            return b;
        }
        if (b == 0L) {
            return a;
        }
        // Removes the factors of two from both values first; the smaller count of them is put back
        // in the return statement.
        int trailingA = Long.numberOfTrailingZeros(a);
        a >>= trailingA;
        int trailingB = Long.numberOfTrailingZeros(b);
        b >>= trailingB;
        // Each pass replaces the larger value by the odd part of the difference, and the smaller
        // value is kept, without branching. Example: gcd(12, 18) reduces to a = 3, b = 9 with
        // shifts of 2 and 1. The difference of -6 sets b to 3 and a to 6 >> 1 = 3, so the loop
        // ends and the result is 3 << 1 = 6.
        while (a != b) {
            long difference = a - b;
            // negativePart equals the difference when it is negative and 0 otherwise, so absolute
            // is |a − b| and b becomes min(a, b).
            long negativePart = difference >> 63 & difference;
            long absolute = difference - negativePart - negativePart;
            b += negativePart;
            a = absolute >> Long.numberOfTrailingZeros(absolute);
        }
        return a << Math.min(trailingA, trailingB);
    }

    /**
     * Lists active template trips of the selected guide, newest update first, with the name in the
     * app language when it exists. Two correlated subqueries pick the first non-accommodation
     * visit that has a picture (by day, period position and order in the period), one returning
     * its file name and one its picture id. The caller must close the returned cursor.
     */
    public static Cursor queryTripsWithPictures(AppSettings data)
    {
        StringBuilder sql=new StringBuilder(" SELECT ZTRIP.z_pk AS _id, coalesce (ZTRIPINFO.ZNAME,ztrip.zname) as ZTRIPINFO_ZNAME,ZTRIP.ZDURATION as ZTRIP_ZDURATION,ZTRIPINFO.ZTHEME as ZTRIPINFO_ZTHEME,ZTRIPINFO.ZDESC as ZTRIPINFO_ZDESC,ztrip.z_pk,(SELECT ");
        StringJoins.appendColumnWithFallback("zpicture.zimagefilename",
                " (select PICTURESUGGESTED.zimagefilename from zpicture PICTURESUGGESTED  where   ZPOI.ZIDMTRIP>0 and  ZPOI.ZIDMTRIP=PICTURESUGGESTED.ZPOI  order by  PICTURESUGGESTED.zposition asc, PICTURESUGGESTED.zdate asc limit 1  ) ",
                " AS ZA_ZPICTURE FROM zvisit  LEFT JOIN ZPOI ON ZVISIT.ztrip = ztrip.z_pk  AND ZPOI.ZISACTIVE=1 AND zpoi.ZHIDDEN = 0 AND ZPOI.zidmtrip=ZVISIT.ZPOI  LEFT JOIN zperiodtype ON zvisit.zperiodtype=zperiodtype.zidmtrip LEFT JOIN ZPERIODTYPECONFITEM ON ZPERIODTYPECONFITEM.ZPERIODTYPE=ZPERIODTYPE.zidmtrip left join zpicture   on ZPOI.zpicture=zpicture.zidmtrip  WHERE  zguide.ZPERIODTYPECONF=ZPERIODTYPECONFITEM.ZPERIODTYPECONF AND zperiodtype.ZISACCOMMODATION  = 0  AND ZVISIT.ztrip=ztrip.z_pk AND ifnull(ZA_ZPICTURE, '')!='' order by zvisit.ZDAYNUMBER  asc,ZPERIODTYPECONFITEM.zposition asc,zvisit.ZORDERINPERIOD asc  LIMIT 1) AS DEFAULTPICTURE,(SELECT zpicture.zidmtrip FROM zvisit LEFT JOIN ZPOI ON ZVISIT.ztrip = ztrip.z_pk  AND ZPOI.ZISACTIVE=1 AND zpoi.ZHIDDEN = 0 AND ZPOI.zidmtrip=ZVISIT.ZPOI  LEFT JOIN zperiodtype ON zvisit.zperiodtype=zperiodtype.zidmtrip LEFT JOIN ZPERIODTYPECONFITEM ON ZPERIODTYPECONFITEM.ZPERIODTYPE=ZPERIODTYPE.zidmtrip left join zpicture   on ZPOI.zpicture=zpicture.zidmtrip  WHERE zperiodtype.ZISACCOMMODATION  = 0  AND ZVISIT.ztrip=ztrip.z_pk AND ifnull( ",
                sql);
        // The picture column falls back to the POI's first suggested picture, ordered by position
        // and then date, when the POI has no picture of its own.
        sql.append(QueryColumns.withFallback("zpicture.zimagefilename"," (select PICTURESUGGESTED.zimagefilename from zpicture PICTURESUGGESTED  where ZPOI.ZIDMTRIP>0 and ZPOI.ZIDMTRIP=PICTURESUGGESTED.ZPOI  order by  PICTURESUGGESTED.zposition asc, PICTURESUGGESTED.zdate asc  limit 1  ) "));
        sql.append(" ,'') != '' order by ifnull(zvisit.ZDAYNUMBER,-1) asc ,ZPERIODTYPECONFITEM.zposition asc ,zvisit.ZORDERINPERIOD asc  LIMIT 1) AS DEFAULTIDMTRIP  , ztrip.zidshare as ztrip_zidshare  FROM ZTRIP left join zguide ON zguide.zisselected=1 ");
        sql.append(QueryBuilder.guideJoins());
        // The language code is concatenated into the SQL text as a quoted literal instead of being
        // bound as a parameter.
        sql.append(" LEFT JOIN ZTRIPINFO ON ZTRIPINFO.ZTRIPIDSHARE=ztrip.zidshare AND ZTRIPINFO.ZLANGUAGE='");
        sql.append(LocaleUtils.getLanguage(data.context));
        sql.append("' WHERE  ztrip.zguide=zguide.zidmtrip AND ZTRIP.zistemplate=1 AND ZTRIP.zisactive=1 order by ZTRIP.ZUPDATEDAT desc");
        return data.rawQuery(sql.toString(),null);
    }

    public static void showTravelerOnlyMessage(Activity activity)
    {
        ToastHelper.showToast( R.string.This_feature_is_only_available_to_travelers,activity,Toast.LENGTH_SHORT);
    }

    /**
     * Ignores non-positive ids and a closing activity, logs the open event, then loads the segment
     * in the background.
     */
    public static void openSegment(final int voyageId, final FragmentActivity fragmentActivity, final int transportId) {
        if (voyageId < 1 || transportId < 1)
            return;
        if (ViewUtils.isClosing(fragmentActivity))
            return;
        EventLogger.logEvent(56500, fragmentActivity);
        BackgroundExecutor.execute(new OpenSegmentTask(transportId, fragmentActivity, voyageId));
    }

    public static void openDestination(final String destinationSku, final int voyageId, final int parentDestinationId, final int destinationId, Lifecycle lifecycle, FragmentActivity fragmentActivity)
    {
        // The destination task starts only when the activity is not closing and the SKU passes
        // both the invalid check and the blank check.
        if (ViewUtils.isClosing(fragmentActivity) || TripQueries.isInvalid(destinationSku))
            return;
        if (StringUtils.isBlank(destinationSku))
            return;
        BackgroundExecutor.execute(new DestinationTask(fragmentActivity, destinationSku, voyageId, parentDestinationId, destinationId, lifecycle,1));
    }

    /**
     * True only when every bit of mask is present in the event's source; a mask with two bits
     * needs both.
     */
    public static boolean hasSource(MotionEvent r, int mask) { return (r.getSource() & mask)==mask;}

    /**
     * Tries the themed loader while enabled is true and falls back to Resources.getDrawable on
     * resourceContext. A missing resource in the themed path also reaches that fallback.
     */
    public static Drawable getDrawableSafe(Context context,Context resourceContext,int resId, Resources.Theme theme)
    {
        try
        {
            if (enabled)
                return getThemedDrawable(resourceContext,resId,theme);
        }catch (NoClassDefFoundError ex)
        {
            // After this error the themed path is turned off for the whole process, and this call
            // continues to the fallback.
            enabled=false;
        }catch (IllegalStateException ex){
            // An IllegalStateException is handled only for resources from another package, through
            // ResourceColors; for the app's own package it is thrown again.
            if(context.getPackageName().equals(resourceContext.getPackageName())==false)
                return ResourceColors.getDrawable(resourceContext,resId);
            else
                throw ex;
        } catch (Resources.NotFoundException ignore) {}

        // When no theme is given, the fallback uses resourceContext's own theme.
        if(theme==null)  theme=resourceContext.getTheme();
        Resources resources = resourceContext.getResources();
        ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
        int apiLevel = Build.VERSION.SDK_INT;
        return resources.getDrawable(resId,theme);
    }

    /**
     * With a theme, wraps the context so that drawable loading sees that theme and its resources'
     * configuration; without one, the context is used as it is.
     */
    public static Drawable getThemedDrawable(Context context,int id, Resources.Theme theme) {
        if(theme!=null)
        {
            int apiLevel = Build.VERSION.SDK_INT;
            final ThemeContextWrapper wrapper = new ThemeContextWrapper(context);
            wrapper.theme=theme;
            wrapper.applyConfiguration(theme.getResources().getConfiguration());
            return LocationHelper.getDrawable(wrapper,id);
        }
        else
            return LocationHelper.getDrawable(context,id);
    }

    public abstract String transform(int length, int key, byte[] data) throws InvalidProtocolBufferException;

    public abstract int encode(String text, byte[] out, int offset, int length);

    /**
     * Returns status 505 when no network is detected, before the call or after it fails. Other
     * failures return an ApiResponse with its default status, so callers can tell being offline
     * apart from other errors.
     */
    public static ApiResponse fetchWithParams(Context context, String url, String params) {
        if (!CheckInUrlResolver.hasNetwork(context)) {
            ApiResponse response = new ApiResponse();
            response.status = 505;
            return response;
        }
        try {
            return ApiClient.get(url, params, userAgent());
        } catch (Exception ex) {
            if (!CheckInUrlResolver.hasNetwork(context)){
                ApiResponse response = new ApiResponse();
                response.status = 505;
                return response;
            }
            return new ApiResponse();
        }
    }

    /**
     * Returns the voyage JSON resolved for the user, or null on any failure. When nothing
     * resolves, it downloads the voyage with the stored settings (count ≥ 1 and non-null info are
     * required) and reschedules the visit and check-in receivers. It then saves and imports the
     * data and resolves again only if importVoyage returns -10 and the activity is still open. The
     * resolved text is parsed as JSON, and SettingsStore.release runs in every case.
     */
    public static JSONObject fetchVoyageInfo(int voyageId, FragmentActivity activity, int userId) { if (activity == null) return null; Context context = activity.getApplicationContext(); try { AppSettings data = AppSettings.getInstance(context); String url = CheckInUrlResolver.resolveUrl(voyageId, userId, data); if (StringUtils.isBlank(url)) { VoyageSettings settings = DownloadSettings.getVoyageSettings(userId, data); if (settings == null || settings.count < 1 || settings.info == null) return null; net.ApiResponse response = TravelApi.getVoyage(userId, null, settings.info, context); if (!net.ApiResponse.isSuccessful(response)) return null; JSONObject result = new JSONObject((String) response.body); JSONObject voyage = result.optJSONObject("voyage"); EventVisitBroadcastReceiver.reschedule(userId, context); CheckInFlightBroadcastReceiver.reschedule(userId, context); ContentValues values = new ContentValues(); DownloadSettings.saveVoyageData(userId, settings.info, voyage, values, data); ActivityCompletionHandler handler = new ActivityCompletionHandler(1, activity); int code = ViewUtils.importVoyage(userId, settings.info, true, result, handler, data); if (code != -10 || ViewUtils.isClosing(activity)) return null; else url = CheckInUrlResolver.resolveUrl(voyageId, userId, data); } if (StringUtils.isBlank(url)) return null; else return new JSONObject(url); } catch (Throwable th) { return null; } finally { SettingsStore.release(context); } }

    /**
     * Same offline handling as fetchWithParams. Other failures are logged: timeouts with the
     * current network state as the flag, everything else with true. An ApiResponse with the
     * default status is returned.
     */
    public static ApiResponse sendRequest(String url, HeaderPair request, PartList headers, boolean status, Context context) {
        if (!CheckInUrlResolver.hasNetwork(context)){
            ApiResponse response = new ApiResponse();
            response.status = 505;
            return response;
        }
        try { return ApiClient.execute(url, request, headers, status, userAgent()); }
        catch (Exception ip) {
            ApiResponse ob = new ApiResponse();
            if (!CheckInUrlResolver.hasNetwork(context)) {
                ob.status = 505;
                return ob;
            } else if (!(ip instanceof SocketTimeoutException)) {
                StringUtils.logException(ip,  true);
            } else {
                StringUtils.logException(ip, CheckInUrlResolver.hasNetwork(context));
            }
            return ob;
        }
    }

    /**
     * Has no network check before the call. Running on the main thread gives status 508, other
     * failures give 506 when a network is present and 505 when it is not. The
     * NetworkOnMainThreadException catch must stay first, because the general catch would
     * otherwise take it.
     */
    public static ApiResponse sendPost(String method, String url, String token, String body, boolean status, Context context) {
        try { return ApiClient.postWithBody(method, url, token, body, status, userAgent()); }
        catch (NetworkOnMainThreadException e) { return new ApiResponse(508); }
        catch (Exception e) {
            ApiResponse response = new ApiResponse();
            if(CheckInUrlResolver.hasNetwork(context))
            {
                response.status = 506;
                return  response;
            }
            else
            {
                response.status = 505;
                return  response;
            }
        }
    }

    public static ApiResponse sendPostWithExtra(String method, String url, String token, JSONObject payload, boolean status, Context context) {
        // A null payload is sent as an empty body.
        return sendPost(method, url, token, payload != null ? payload.toString() : "", status, context);
    }

    /**
     * Posts a JSON body and returns 505 when a failure happens while offline, or an ApiResponse
     * with the default status otherwise.
     */
    public static ApiResponse sendJsonRequest(String url, JSONObject body, String content, Context context) { try { return ApiClient.postJsonBody(url, content, userAgent(), body); } catch (Exception e) { if (!CheckInUrlResolver.hasNetwork(context)) return new ApiResponse(505); else return new ApiResponse(); } }

    /**
     * Sends the encoded payload in the X-mTrip-Dict header, with 60-second timeouts. Exceptions
     * reach the caller, who owns the returned Response and must close it.
     */
    public static Response postDictionary(String url, byte[] payload) throws IOException { final MediaType mediaType = ApiClient.mediaType; String userAgent = userAgent(); OkHttpClient client = FileDownloader.INSTANCE.createClientWithTimeouts(60000L, 60000L); Request.Builder builder = ApiClient.newRequestBuilder(userAgent); builder.url(url); builder.addHeader("X-mTrip-Dict", PayloadCrypto.encode(payload)); return client.newCall(builder.build()).execute(); }

    /**
     * Returns false for a blank URL or any failure. Otherwise it writes the body to dest and
     * extracts the archive into dest's parent directory, reporting through the worker.
     * try-with-resources closes the response on both paths.
     */
    public static boolean downloadFile(String url, String dest, BaseWorker listener) { String userAgent = userAgent(); final MediaType mediaType = ApiClient.mediaType; if (StringUtils.isBlank(url)) return false; try { OkHttpClient client = FileDownloader.INSTANCE.createClientWithTimeouts(60000L, 60000L); Request.Builder builder = ApiClient.newRequestBuilder(userAgent); builder.url(url); builder.tag("DL_DATA_QUERY"); Call call = client.newCall(builder.build()); try (Response response = call.execute()) { StringUtils.writeResponseToFile(dest, response); StringUtils.extractArchive(dest, new File(dest).getParent(), listener); return true; } catch (Exception e) { return false; } } catch (Exception e) { return false; } }

    /**
     * Finds the latest end time among the animations (start delay plus duration) and inserts a
     * silent ValueAnimator of that length at index 0. For example, delays and durations of 100+200
     * and 0+250 give 300. The caller's list is changed before the set plays it.
     */
    public static void playWithDelay(AnimatorSet DB,ArrayList animations)
    {
        long xMax = 0;
        int size =animations.size();
        for (int i = 0; i < size; i++) {
            Animator a = (Animator) animations.get(i);
            long xM = a.getStartDelay();
            long xL = xM + a.getDuration();
            xMax = Math.max(xMax, xL);
        }
        final Animator cancel =ValueAnimator.ofInt(0, 0);
        cancel.setDuration(xMax);
        animations.add(0, cancel);
        DB.playTogether(animations);
    }

    /**
     * Tracks the mode, then shows one full-screen detail dialog chosen by the mode name, passing
     * the description as the "mess" argument. Each branch first passes the tag it will show under
     * to dismissExisting.
     */
    public static void showTransportDialog(String description,String modeName, int voyageId,FragmentManager fragmentManager,Context context){
        EventTracker.track(context,"Transport",modeName);
        // A null mode name becomes "", which matches the empty case and shows nothing.
        switch (StringUtils.orDefault(modeName,""))
        {
            case "Plane": {
                // The tags of plane, cruise and air charter dialogs end with the voyage id, so
                // each voyage gets its own key; the other dialogs use the class name alone.
                String planeTag= FlightDetailFragment.class.toString()+voyageId;
                BaseDialogFragment.dismissExisting(fragmentManager,planeTag);
                FlightDetailFragment dialog=new PlaneDetailFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                Bundle bd=new Bundle();
                bd.putString("mess",description);
                dialog.setArguments(bd);
                dialog.show(fragmentManager,planeTag);
                break;
            }
            case "Car": {
                BaseDialogFragment.dismissExisting(fragmentManager, CarDetailFragment.class.toString());
                CarDetailFragment dialog=new CarDetailFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                Bundle bd=new Bundle();
                bd.putString("mess",description);
                dialog.setArguments(bd);
                dialog.show(fragmentManager, CarDetailFragment.class.toString());
                break;
            }
            case "":
                break;
            case "Train":
            case "Bus":
            case "Private car":
            // Although default is written in the middle, the later labels still go to their own
            // branches. Train, Bus, Private car and any unlisted mode open the generic transport
            // dialog.
            default: {
                BaseDialogFragment.dismissExisting(fragmentManager, TripTransportFragment.class.toString());
                TripTransportFragment dialog =new TripTransportFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                Bundle bd=new Bundle();
                bd.putString("mess",description);
                dialog.setArguments(bd);
                dialog.show(fragmentManager,TripTransportFragment.class.toString());
                break;
            }
            case "cruise_type": {
                final String cruiseTag= CruiseDetailFragment.class.toString()+voyageId;
                BaseDialogFragment.dismissExisting(fragmentManager,cruiseTag);
                CruiseDetailFragment dialog = new CruiseDetailFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                Bundle b_cruise=new Bundle();
                b_cruise.putString("mess",description);
                dialog.setArguments(b_cruise);
                dialog.show(fragmentManager,cruiseTag);
                break;
            }
            case "restaurant":case "meeting":case "activity": {
                BaseDialogFragment.dismissExisting(fragmentManager,ActivityDetailFragment.class.toString());
                ActivityDetailFragment dialog = new ActivityDetailFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                Bundle b_activity=new Bundle();
                b_activity.putString("mess",description);
                dialog.setArguments(b_activity);
                dialog.show(fragmentManager,ActivityDetailFragment.class.toString());
                break;
            }
            case "Helicopter":
            case "Sea Plane":
            case "Private Flight": {
                final String air_charterTag= AirCharterFragment.class.toString()+voyageId;
                BaseDialogFragment.dismissExisting(fragmentManager,air_charterTag);
                AirCharterFragment dialog =new AirCharterFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                final Bundle b_air_charter=new Bundle();
                b_air_charter.putString("mess",description);
                dialog.setArguments(b_air_charter);
                dialog.show(fragmentManager,air_charterTag);
                break;
            }
            case "Transfer": {
                final String transferTag= AlternateDetailFragment.class.toString();
                BaseDialogFragment.dismissExisting(fragmentManager,transferTag);
                AlternateDetailFragment dialog =new AlternateDetailFragment();
                dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen_dark_icon_status_bar);
                final Bundle b_transfer=new Bundle();
                b_transfer.putString("mess",description);
                dialog.setArguments(b_transfer);
                dialog.show(fragmentManager, AlternateDetailFragment.class.toString());
                break;
            }
        }
    }

    /**
     * Tracker rows hold ISO date-times, and a value that is not ISO throws DateTimeParseException.
     * Other rows hold epoch milliseconds, and a blank or unparsable value becomes -1 before
     * AppHelper.epochSecondToOffsetDateTime (which takes seconds).
     */
    public static OffsetDateTime[] readScheduleDates(boolean isTracker,Cursor notificationCursor)
    {
        OffsetDateTime startDate;
        OffsetDateTime endDate;
        if(isTracker)
        {
            String startValue= CursorValues.getString("ZSCHEDULENOTIFICATION_ZSTART_DATE",notificationCursor);
            String endValue=CursorValues.getString("ZSCHEDULENOTIFICATION_ZENDDATE",notificationCursor);
            String startText=StringUtils.orDefault(startValue,"");
            String endText=StringUtils.orDefault(endValue,"");
            // A blank value becomes "", which also fails to parse, so a tracker row with no start
            // or end date throws.
            startDate=OffsetDateTime.parse(startText,DateTimeFormatter.ISO_DATE_TIME);
            endDate=OffsetDateTime.parse(endText,DateTimeFormatter.ISO_DATE_TIME);
        }
        else
        {
            String startValue=CursorValues.getString("ZSCHEDULENOTIFICATION_ZSTART_DATE",notificationCursor);
            long startMs=-1;
            if(!StringUtils.isBlank(startValue))
            {
                try{startMs=Long.parseLong(startValue);}
                catch (Exception ex){startMs=-1;}
            }

            // Integer division truncates toward zero, so a missing start (-1 ms) becomes epoch
            // second 0. A stored value of 1700000000000 ms becomes 1700000000 seconds.
            startDate=AppHelper.epochSecondToOffsetDateTime(startMs / 1000);
            String endValue=CursorValues.getString("ZSCHEDULENOTIFICATION_ZENDDATE",notificationCursor);

            if(!StringUtils.isBlank(endValue))
            {
                long endMs=-1;
                try
                {
                    endMs=Long.parseLong(endValue);
                }
                catch (Exception ex){}
                endDate=AppHelper.epochSecondToOffsetDateTime(endMs / 1000);
            }
            else
            {
                // A blank end passes -1 straight through as seconds, while an unparsable non-blank
                // end becomes -1 / 1000 = 0.
                endDate=AppHelper.epochSecondToOffsetDateTime(-1);
            }
        }
        return new OffsetDateTime[]{startDate,endDate};

    }

}
