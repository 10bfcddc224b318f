package com.bumptech.glide;

import data.TripDatabase;

/** The app's metro helpers. */
public final class e_2 {
    private e_2() {
    }

    /**
     * After a guide's content changed, its metro is marked for fetching again (its record in
     * ZDATADOWNLOAD goes); false when the database refused.
     */
    public static boolean S(String sku, TripDatabase db) {
        try {
            db.getWritableDatabase().delete("ZDATADOWNLOAD", "ZSKU = ? AND ZFILE = 'metro'", new String[] {sku});
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
