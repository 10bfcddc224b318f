package com.bumptech.glide;

import android.database.Cursor;
import android.content.Context;
import com.velbevik.workers.BaseWorker;
import data.DownloadStore;
import tasks.TaskInfos;
import android.database.MatrixCursor;

/** Reads a cursor's columns by name; a missing column or a null value reads as 0 or null. */
public final class CursorValues {

    private CursorValues() {
    }

    public static int getInt(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static double getDouble(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getDouble(index);
    }

    public static float getFloat(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0f : cursor.getFloat(index);
    }

    /** The column's text, "" when it is missing or null. */
    public static String getStringOrEmpty(String column, Cursor cursor) {
        String value = getString(column, cursor);
        return value == null ? "" : value;
    }

    public static String getString(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** The place's picture. */
    public static String getPicture(Cursor cursor) {
        return getString("ZA_ZPICTURE", cursor);
    }

    /** The place's shared id. */
    public static String getShareId(Cursor cursor) {
        return getString("ZA_ZIDSHARE", cursor);
    }

    /** value kept within min and max. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The guide's index. */
    public static boolean fetchGuideIndex(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "index", worker).isSuccess();
    }

    /** The guide's data (places, texts) for the trip. */
    public static boolean fetchGuideData(TaskInfos task, int voyageId, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "guide", worker).isSuccess();
    }

    /** The guide's metro. */
    public static boolean fetchGuideMetro(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "metro", worker).isSuccess();
    }

    /** The guide's media. */
    public static boolean fetchGuideMedia(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "media", worker).isSuccess();
    }

    /** A column as a long (dates are epoch seconds), 0 when missing or null. */
    public static long getLong(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    /** The text to store in a data column, as getText reads it back (kept as it is). */
    public static String toStoredText(android.content.Context context, String text) {
        return text;
    }

    /** A text column's value, empty when missing or null. */
    public static String getText(String column, Cursor cursor, android.content.Context context) {
        String value = getString(column, cursor);
        return value == null ? "" : value;
    }

    /**
     * Asks the server for a fresh presigned URL of the attachment, valid for the given seconds
     * (none: -1), protected or not; the URL comes back as the body. 505 when offline, 506 when the
     * call failed while online.
     */
    public static api.ApiResponse requestPresignedUrl(int attachmentId, int duration, boolean isProtected, android.content.Context context) {
        String url = String.format(app.download.FormatLocales.LOCALE, "%s/v1/attachments/%d/presigned_url?duration=%d&protected=%b",
                app.download.ServerUrls.baseUrl, attachmentId, duration, isProtected);
        try {
            return api.ApiClient.postWithBody("GET", url, core.ApiBase.getUserToken(context), "", true, "travelapp/2.0.7 (Android)");
        } catch (java.io.IOException e) {
            return new api.ApiResponse(network.CheckInUrlResolver.hasNetwork(context) ? 506 : 505);
        }
    }

    /** The columns of a list of places that the app builds itself (routes.RouteRow.toRow). */
    public static final String[] POI_COLUMNS = {"_id", "ZA_ZNAME", "ZA_ZDAYNUMBER", "ZA_SCHEDULEDDATE"}

;

    /** A new, empty list of places. */
    public static MatrixCursor newPoiCursor() {
        return new MatrixCursor(POI_COLUMNS);
    }
}
