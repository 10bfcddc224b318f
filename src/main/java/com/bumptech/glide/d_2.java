package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;

import com.velbevik.workers.BaseWorker;

import data.DownloadStore;
import tasks.TaskInfos;

/** The app's number and cursor helpers, and the single-file steps of a guide download. */
public final class d_2 {
    private d_2() {
    }

    /** value kept within min and max. */
    public static int e(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The text of the named column. */
    public static String C(String column, Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** The number of the named column. */
    public static int v(String column, Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /** The guide's index. */
    public static boolean j(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "index", worker).isSuccess();
    }

    /** The guide's data (places, texts) for the trip. */
    public static boolean f(TaskInfos task, int voyageId, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "guide", worker).isSuccess();
    }

    /** The guide's metro. */
    public static boolean g(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "metro", worker).isSuccess();
    }

    /** The guide's media. */
    public static boolean h(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "media", worker).isSuccess();
    }
}
