package com.bumptech.glide;

import data.TripDatabase;

/** The app's metro helpers. */
public final class MetroHelpers {
    private MetroHelpers() {
    }

    /**
     * After a guide's content changed, its metro is marked for fetching again (its record in
     * ZDATADOWNLOAD goes); false when the database refused.
     */
    public static boolean markMetroForFetch(String sku, TripDatabase db) {
        try {
            db.getWritableDatabase().delete("ZDATADOWNLOAD", "ZSKU = ? AND ZFILE = 'metro'", new String[] {sku});
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Links a stored segment of a trip to the trip (a ZTI_RELATION row of its kind, with the user
     * and role); -1 when the database refused.
     */
    public static long insertTripRelation(int segmentId, int voyageId, int userId, com.velbevik.dao.model.container.travel.TravelContainerType type,
                         com.velbevik.dao.model.container.travel.TravelContainer role, db.QueryBuilder db) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("ZTRIPITEMID", segmentId);
        values.put("ZVOYAGEID", voyageId);
        values.put("ZKIND", type.code);
        values.put("ZUSERID", userId);
        values.put("ZROLE", role == null ? null : role.getName());
        return db.insert("ZTI_RELATION", values);
    }
}
