package com.velbevik.workers.travel;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONObject;

import app.travel.support.TravelSupport;
import com.velbevik.dao.model.container.travel.TravelContainerType;
import db.AppSettings;

/**
 * The alarms of the main trip's segments (its ZTI_RELATION transports): one per segment of the
 * given types that starts in the future (ZTI_TRANSPORT.ZSTARTDATE, epoch ms), set a lead time
 * before its start, with the title made from its stored JSON.
 */
final class TripAlarms {
    interface Title {
        String of(JSONObject segment, Context context);
    }

    private TripAlarms() {
    }

    /** The main trip's id, -1 when there is none. */
    static int mainVoyage(AppSettings data) {
        try (Cursor c = data.rawQuery("SELECT ZVOYAGEID FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = 1 LIMIT 1", null)) {
            return c != null && c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : -1;
        }
    }

    /** Sets the alarms; how many were set. */
    static int schedule(String[] types, long leadMillis, String prefix, Title title, Context context) {
        AppSettings data = AppSettings.getInstance(context);
        int voyageId = mainVoyage(data);
        if (voyageId == -1) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("SELECT ZID, ZSTARTDATE, ZDATA FROM ZTI_TRANSPORT WHERE ZSTARTDATE > ?"
                + " AND ZID IN (SELECT ZTRIPITEMID FROM ZTI_RELATION WHERE ZVOYAGEID = ? AND ZKIND = ?) AND ZTRANSPORT_TYPE IN (");
        String[] args = new String[types.length + 3];
        args[0] = String.valueOf(System.currentTimeMillis());
        args[1] = String.valueOf(voyageId);
        args[2] = TravelContainerType.TRANSPORT.code;
        for (int i = 0; i < types.length; i++) {
            sql.append(i == 0 ? "?" : ",?");
            args[i + 3] = types[i];
        }
        sql.append(")");
        int count = 0;
        try (Cursor c = data.rawQuery(sql.toString(), args)) {
            while (c != null && c.moveToNext()) {
                JSONObject segment = common.StringUtils.toJsonObject(c.getString(2));
                String sku = prefix + c.getInt(0);
                long at = Math.max(System.currentTimeMillis(), c.getLong(1) - leadMillis);
                TravelSupport.scheduleAlarm(title.of(segment, context), sku.hashCode(), sku, at, voyageId, segment, context);
                count++;
            }
        }
        return count;
    }
}
