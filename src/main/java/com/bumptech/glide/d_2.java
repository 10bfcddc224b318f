package com.bumptech.glide;

import android.database.Cursor;

/** Reads a cursor's columns by name; a missing column or a null value reads as 0 or null. */
public final class d_2 {

    private d_2() {
    }

    public static int v(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static double r(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getDouble(index);
    }

    public static String C(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** The place's picture. */
    public static String B(Cursor cursor) {
        return C("ZA_ZPICTURE", cursor);
    }

    /** The place's shared id. */
    public static String l(Cursor cursor) {
        return C("ZA_ZIDSHARE", cursor);
    }

    /**
     * Asks the server for a fresh presigned URL of the attachment, valid for the given seconds
     * (none: -1), protected or not; the URL comes back as the body. 505 when offline, 506 when the
     * call failed while online.
     */
    public static api.ApiResponse A(int attachmentId, int duration, boolean isProtected, android.content.Context context) {
        String url = String.format(app.download.FormatLocales.LOCALE, "%s/v1/attachments/%d/presigned_url?duration=%d&protected=%b",
                app.download.ServerUrls.baseUrl, attachmentId, duration, isProtected);
        try {
            return api.ApiClient.postWithBody("GET", url, core.ApiBase.getUserToken(context), "", true, "travelapp/2.0.7 (Android)");
        } catch (java.io.IOException e) {
            return new api.ApiResponse(network.CheckInUrlResolver.hasNetwork(context) ? 506 : 505);
        }
    }
}
