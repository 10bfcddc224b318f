/*
 * Reads the scheduled-notification rows of one voyage, works out each row's event time, and queues
 * an alarm for each row whose trigger is "time". sendScheduledNotifications picks the voyage in
 * one of two ways. In auto mode it reads it from the download settings, after checking whether the
 * stored timestamp 2002 is already at or past "lt_time_2001". Otherwise it reads the worker input
 * "VOYAGE_ID". For each row it fills message placeholders through TravelSupport, parses the
 * type-specific data field, computes the send time and hands it to TravelSupport to queue and
 * schedule. The voyage's scheduled flag is cleared before the loop and set again only if the
 * worker is still running at the end.
 */
package com.velbevik.workers.travel;

import results.ResultFuture;
import results.WorkResult;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;

import androidx.work.WorkerParameters;

import com.bumptech.glide.CursorValues;
import com.velbevik.workers.BaseWorker;

import database.DatabaseOperations;

import dates.DateManager;

import downloads.DownloadSettings;

import app.helpers.AppHelper;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import app.travel.support.TravelSupport;

import org.json.JSONObject;

import settings.AppSettings;
import settings.NotificationScheduler;

import trips.Repository;
import trips.TripQueries;

import utils.LocaleHelper;
import utils.SettingsStore;
import utils.StringUtils;

/**
 * A thin worker whose doWork calls the static method, which accepts any BaseWorker for its
 * context, input data and running state.
 */
public class ScheduledNotificationWorker extends BaseWorker {
    public ScheduledNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Every path returns success, including early exits and swallowed exceptions, so a failed run
     * is not retried through the work result.
     */
    public static ResultFuture sendScheduledNotifications(boolean autoVerify, BaseWorker worker) {
        Context mCtx = worker.getApplicationContext();
        AppSettings dt = AppSettings.getInstance(mCtx);
        SettingsStore se = SettingsStore.getInstance(mCtx);
        // -1 means no trips update time is stored, and then the up-to-date check below is skipped.
        long lastTripsUpdate = se.getLong(-1L, "lt_time_2001");
        int mVoyageId;
        if(autoVerify){
            if(lastTripsUpdate!=-1L) {
                // For example, a timestamp 2002 of 1000 against a trips update of 900 means
                // notifications were scheduled after the last trips change, so nothing is redone.
                if (SettingsStore.getTimestamp(2002, mCtx) >= lastTripsUpdate)
                    return WorkResult.success();
            }
            if(DownloadSettings.shouldSkip(true, dt))return WorkResult.success();
            mVoyageId = DownloadSettings.getCurrentVoyageId(dt);
        }else{
            mVoyageId = worker.getInputData().getInt("VOYAGE_ID", -1);
        }

        // A voyage id of -1 from either source ends the run without touching any state.
        if(mVoyageId==-1)return WorkResult.success();

        try(Cursor mCursor = TripQueries.getScheduledNotifications(mVoyageId, dt)){
        // travel type of the trip, 1 when it can't be read
        int tt = 1;
        // Only the first row is read, and a stored -1 or any query failure leaves the travel type
        // at 1.
        try(Cursor mCursor2 = dt.rawQuery("select ZTI_TRIPROLE_RELATION.ZTRAVELTYPE FROM  ZTI_TRIPROLE_RELATION  left join ZVOYAGE ON ZVOYAGE.ZIDMTRIP=ZTI_TRIPROLE_RELATION.ZVOYAGEID  WHERE   zvoyage.zidmtrip="+mVoyageId, null)){
            if(mCursor2!=null && mCursor2.moveToFirst()){int t=mCursor2.getInt(0);if(t!=-1)tt=t;}
        }catch (Throwable ignored){}
        // Clearing the flag first means a run that stops early leaves the voyage marked as not
        // scheduled.
        DownloadSettings.setNotificationsScheduled(mVoyageId, dt, false);
        Context mDbCtx = dt.context;
        DatabaseOperations.getInstance(mDbCtx).putBoolean("m_user_geo_1_",false);
        DatabaseOperations tr = DatabaseOperations.getInstance(mDbCtx);
        Repository mRepository=LocaleHelper.getInstance(mDbCtx).getRepository(mDbCtx);
        if(mCursor!=null)mCursor.getCount();
        // The loop also stops as soon as the worker is no longer running, and any remaining rows
        // are left unscheduled.
        while(mCursor!=null && mCursor.moveToNext() && worker.isRunning()){
        // The per-row try means an exception skips only the current row, and the loop continues
        // with the next one.
        try{
        String mId = CursorValues.getString("znotificationid",mCursor);
        String mTriggerType = StringUtils.orDefault(CursorValues.getString("ZSCHEDULENOTIFICATION_ZTRIGGER",mCursor),"");
        String mMsg = CursorValues.getString("ZSCHEDULENOTIFICATION_ZMESSAGE",mCursor);
        String mObject = StringUtils.orDefault(CursorValues.getString("ZSCHEDULENOTIFICATION_ZOBJECT",mCursor),"");
        String mObjectStatus = CursorValues.getString("ZSCHEDULENOTIFICATION_ZOBJECTSTATUS",mCursor);
        CursorValues.getString("ZSCHEDULENOTIFICATION_ZNAME",mCursor);
        String mAction = StringUtils.orDefault(CursorValues.getString("ZSCHEDULENOTIFICATION_ZACTION",mCursor),"");
        int QUERY_TYPE = CursorValues.getInt("SCHEDULENOTIFICATION_QUERY_TYPE",mCursor);
        int mGuideId = CursorValues.getInt("ZSCHEDULENOTIFICATION_ZGUIDEID",mCursor);
        String sched_off_string = StringUtils.orDefault(CursorValues.getString("ZSCHEDULENOTIFICATION_ZUNIT",mCursor),"");//minutes/days/hours
        String sched_off_type = StringUtils.orDefault(CursorValues.getString("ZSCHEDULENOTIFICATION_ZSENDAT",mCursor),"");
        int sched_off = StringUtils.toInt(0, CursorValues.getString("ZSCHEDULENOTIFICATION_ZOFFSET",mCursor));
        if(mVoyageId==-1)mVoyageId = CursorValues.getInt("ZVOYAGE_ZIDMTRIP",mCursor);
        // Rows with an empty notification id are skipped.
        if(mVoyageId==-1||StringUtils.isEmpty(mId))continue;
        String mString;
        // Types 4 to 7 read their data through CursorValues.t with the database context. The other types
        // take the raw column text, with empty text when it is missing.
        if(QUERY_TYPE==4||QUERY_TYPE==5||QUERY_TYPE==6||QUERY_TYPE==7){
            mString = CursorValues.getText("ZSCHEDULENOTIFICATION_DATA",mCursor, mDbCtx);
        }else{
            mString = StringUtils.orDefault(CursorValues.getString("ZSCHEDULENOTIFICATION_DATA",mCursor),"");
        }
        AppHelper.epochToUtcDateTime(CursorValues.getLong("ZTI_TRIPROLE_RELATION_ZSTARTDATE",mCursor));
        AppHelper.epochToUtcDateTime(CursorValues.getLong("ZTI_TRIPROLE_RELATION_ZENDDATE",mCursor));
        boolean isFlight = QUERY_TYPE==4||QUERY_TYPE==5||QUERY_TYPE==6;
        // range[0] is the start and range[1] the end of the event window, and each query type
        // below may still adjust their times of day.
        OffsetDateTime[] range = TravelSupport.readScheduleDates(isFlight, mCursor);
        OffsetDateTime settingsCheckingStart = range[0];
        OffsetDateTime settingsCheckingEnd = range[1];
        mMsg = TravelSupport.fillUserPlaceholders(mMsg, mRepository, mCursor, mDbCtx);
        if(mMsg==null)continue;
        int FLIGHT_ID = -1;
        int itemId = -1;
        String mExtra = "";
        // Type 4 gives 2000, types 5 and 6 give 1000, and every other type gives 500.
        double mCustomRadius = QUERY_TYPE==4?2000:(QUERY_TYPE!=6&&QUERY_TYPE!=5)?500:1000;
        // These defaults are changed only by type 2 when the trigger is not "time", so types 4 to
        // 7 always see 16:00 in mTime2.
        String mTime1="09:00";
        String mTime2="16:00";
        switch(QUERY_TYPE){
            case 1:
                // Type 1 rows have no data field to parse, so they get a fixed 09:00 to 16:00
                // window.
                settingsCheckingStart = TravelSupport.applyTime(settingsCheckingStart, "09:00");
                settingsCheckingEnd = TravelSupport.applyTime(settingsCheckingEnd, "16:00");
                break;
            case 2:{
                //cities preview notification
                String[] values=mString.split("---###---", -1);
                if(values.length<1)continue;
                mMsg = TravelSupport.replacePlaceholder(mMsg, "[destination]", values[0]);
                if(mMsg==null)continue;
                StringUtils.toDouble(values[1], -500.0);
                StringUtils.toDouble(values[2], -500.0);
                mExtra=StringUtils.orDefault(values[4],"");
                int gidc= StringUtils.toInt(-1,values[5]);
                StringUtils.toDouble(values[6],mCustomRadius);
                StringUtils.isEmpty(values[7]);
                // For non-"time" triggers, empty start and end fields widen the window to the
                // whole day, 00:00 to 23:59.
                if(!"time".equalsIgnoreCase(mTriggerType))mTime1="00:00";
                String mStartTime=StringUtils.orDefault(values[7], mTime1);
                if(!"time".equalsIgnoreCase(mTriggerType))mTime2="23:59";
                String mEndTime=StringUtils.orDefault(values[8], mTime2);
                settingsCheckingStart = TravelSupport.applyTime(settingsCheckingStart, mStartTime);
                settingsCheckingEnd = TravelSupport.applyTime(settingsCheckingEnd, mEndTime);
                int mDestinationGuideId = StringUtils.parseInt(values[9]);
                // When the row has a guide id above 0, it must equal the destination guide id in
                // field 9, or the row is skipped.
                if(mGuideId>0&&mGuideId!=mDestinationGuideId)continue;
                itemId = gidc;
                break;
            }
            case 3:{
                //accommodations notification
                String[] values=mString.split("---###---", -1);
                if(values.length<1)continue;
                mMsg = TravelSupport.fillAccommodationPlaceholders(mMsg, values);
                if(mMsg==null)continue;
                int id = StringUtils.toInt(-1, values[0]);
                String checkin = StringUtils.orDefault(values[2], "12:00");
                String checkout = StringUtils.orDefault(values[3], "09:00");
                OffsetDateTime mStart = TravelSupport.applyTime(settingsCheckingStart, checkin);
                OffsetDateTime mEnd = TravelSupport.applyTime(settingsCheckingEnd, checkout);
                StringUtils.toDouble(values[4], -500.0);
                StringUtils.toDouble(values[5], -500.0);
                // For example, "5.5" gives 19800 seconds, which is +05:30. withOffsetSameLocal
                // keeps the wall-clock time and changes only the offset. An offset beyond ±18
                // hours throws, and that row is skipped.
                double z_off = StringUtils.toDouble(values[8],0.0)*3600.0d;
                ZoneOffset offset = ZoneOffset.ofTotalSeconds((int) z_off);
                settingsCheckingStart = mStart.withOffsetSameLocal(offset);
                settingsCheckingEnd = mEnd.withOffsetSameLocal(offset);
                itemId = id;
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7:{
                JSONObject obj = StringUtils.toJson(mString);
                FLIGHT_ID = obj.optInt("id");
                // A type 4 entry that is both cancelled and tracked gets no notification.
                if(QUERY_TYPE ==4&&obj.optBoolean("cancelled")&&obj.optBoolean("is_tracked"))continue;
                mMsg = TravelSupport.fillTransportPlaceholders(mMsg, obj, QUERY_TYPE, mObject, mCursor, mDbCtx);
                if(mMsg==null)continue;
                TravelSupport.normalizeCoordinates(mObject, obj);
                boolean checkFinal = QUERY_TYPE ==7;
                // When the time is missing, departure falls back to 09:00, and arrival falls back
                // to 18:00 for type 7 or 16:00 otherwise.
                if(!obj.optBoolean("departure_has_time"))settingsCheckingStart=TravelSupport.applyTime(settingsCheckingStart, "09:00");
                if(!obj.optBoolean("arrival_has_time"))settingsCheckingEnd=TravelSupport.applyTime(settingsCheckingEnd, checkFinal?"18:00":mTime2);
                break;
            }
            default:
                continue;
        }
        //Scheduling
        OffsetDateTime mTimeStatus = OffsetDateTime.now();
        // Only "time" triggers produce alarms here.
        if("time".equalsIgnoreCase(mTriggerType)){
            OffsetDateTime mEventTime;
            if(QUERY_TYPE==3){
                // For accommodations, "starts" or "check_in" uses the window start and any other
                // status uses the end. The local time is re-read at the device's current offset.
                if("starts".equalsIgnoreCase(mObjectStatus)||"check_in".equalsIgnoreCase(mObjectStatus))mEventTime=settingsCheckingStart.toLocalDateTime().atOffset(mTimeStatus.getOffset());
                else mEventTime=settingsCheckingEnd.toLocalDateTime().atOffset(mTimeStatus.getOffset());
            }else if("starts".equalsIgnoreCase(mObjectStatus)||"departure".equalsIgnoreCase(mObjectStatus)){
                // Types 4 to 6 keep the event's own offset and move "now" into that offset. The
                // other types take the wall-clock time at the device's offset, so a 09:00 event
                // fires at 09:00 local time.
                if(isFlight){
                    mTimeStatus=OffsetDateTime.now().atZoneSameInstant(settingsCheckingStart.getOffset()).toOffsetDateTime();
                    mEventTime=settingsCheckingStart;
                }else mEventTime=settingsCheckingStart.toLocalDateTime().atOffset(mTimeStatus.getOffset());
            }else{
                if(isFlight){
                    mTimeStatus=OffsetDateTime.now().atZoneSameInstant(settingsCheckingEnd.getOffset()).toOffsetDateTime();
                    mEventTime=settingsCheckingEnd;
                }else mEventTime=settingsCheckingEnd.toLocalDateTime().atOffset(mTimeStatus.getOffset());
            }
            // offset unit in seconds
            int t = "days".equalsIgnoreCase(sched_off_string)?86400:"hours".equalsIgnoreCase(sched_off_string)?3600:60;
            // For example, an offset of 2 with unit "hours" and send-at "prior" gives -7200
            // seconds, two hours before the event. Any other unit, including empty, counts
            // minutes, and an unparsable offset counts as 0.
            OffsetDateTime mCal = mEventTime.plusSeconds(("prior".equalsIgnoreCase(sched_off_type) ? -sched_off : sched_off) * t);
            // This is the delay from mTimeStatus to the send time. A negative value means the send
            // time has passed.
            long mMaxNotifTime = DateManager.between(mTimeStatus, mCal).toMillis();
            long mTime = SystemClock.elapsedRealtime();
            mTime+=mMaxNotifTime;
            // A negative sum, as on overflow, or a send time already passed marks the row as
            // skipped.
            if(mTime<0||mMaxNotifTime<0)mTime=-1;
            if(mTime==-1)continue;//Skip notification scheduling
            JSONObject r = TravelSupport.buildNotificationAction(mAction, mVoyageId, tt, QUERY_TYPE, mExtra, FLIGHT_ID, itemId, mCursor);
            // The queued window is the send time ±5 hours for types 2 and 7, and ±2 hours
            // otherwise. For example, a send time of 10:00 gives 08:00 to 12:00.
            TravelSupport.queueNotification(mRepository,mVoyageId,mId, mMsg, mCal.plusHours(QUERY_TYPE==2||QUERY_TYPE==7?-5:-2),mCal.plusHours(QUERY_TYPE==2||QUERY_TYPE==7?5:2),r, tr, mDbCtx);
            int myNotifId = StringUtils.toIntId(mId);
            // For types other than 4 to 6, the alarm time is recomputed from a fresh
            // elapsedRealtime after queuing. Flight types keep the value computed above.
            if (!isFlight) mTime = SystemClock.elapsedRealtime() + ((DateManager.between(mTimeStatus, mCal)).toMillis());
            TravelSupport.scheduleAlarm(mMsg, myNotifId, mId, mTime, mVoyageId, r, mDbCtx);
        }else if("location".equalsIgnoreCase(mTriggerType)){
            //location triggers are not scheduled here
        }else if("status".equalsIgnoreCase(mTriggerType)){
            //status triggers are not scheduled here
        }
        }catch (Exception e){}}
        // The refresh runs after the loop, even when the loop stopped early because the worker was
        // no longer running.
        NotificationScheduler.getInstance(mDbCtx).refresh();
        if(worker.isRunning())DownloadSettings.setNotificationsScheduled(mVoyageId, dt, true);
    }catch(Exception e){
    }
        // The auto-mode check compares against this timestamp, so later auto runs return early
        // until "lt_time_2001" moves past it. It is written even when the outer try caught an
        // exception.
        if(worker.isRunning())SettingsStore.putTimestamp(2002, DateManager.nowMillis(), mCtx);
        return WorkResult.success();
    }

    @Override
    public final int getWorkerId() {
        return 142;
    }

    @Override
    public final WorkResult doWork() {
        // When "auto_verify" is absent it defaults to false, so the voyage comes from the
        // "VOYAGE_ID" input.
        return sendScheduledNotifications(getInputData().getBoolean("auto_verify", false), this);
    }
}
