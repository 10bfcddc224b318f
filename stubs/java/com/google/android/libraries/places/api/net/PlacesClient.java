// Stand-in for Google Places' PlacesClient (not served): it answers from the places (ZPOI) of the
// app's own database: predictions are the places whose name holds the text typed, a place read is
// one of them by its id (Z_PK), with its name and position. Work runs off the main thread; the
// tasks are play-services-tasks' real Task.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import data.AppSettings;

public final class PlacesClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_PREDICTIONS = 20;

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> found = new ArrayList<>();
            if (query.isEmpty()) {
                return new FindAutocompletePredictionsResponse(found);
            }
            String pattern = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            try (Cursor cursor = AppSettings.getInstance(context).rawQuery(
                    "SELECT Z_PK, ZNAME FROM ZPOI WHERE ZNAME LIKE ? ESCAPE '\\' ORDER BY ZNAME LIMIT " + MAX_PREDICTIONS,
                    new String[]{pattern})) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    int start = name.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
                    found.add(new AutocompletePrediction(String.valueOf(cursor.getInt(0)), name, "", start, query.length()));
                }
            }
            return new FindAutocompletePredictionsResponse(found);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(EXECUTOR, () -> {
            try (Cursor cursor = AppSettings.getInstance(context).rawQuery(
                    "SELECT ZNAME, ZLATITUDE, ZLONGITUDE FROM ZPOI WHERE Z_PK = ?", new String[]{request.getPlaceId()})) {
                if (!cursor.moveToFirst()) {
                    throw new IllegalArgumentException("No place " + request.getPlaceId());
                }
                LatLng position = cursor.isNull(1) ? null : new LatLng(cursor.getDouble(1), cursor.getDouble(2));
                return new FetchPlaceResponse(new Place(cursor.getString(0), null, position, null, null, null));
            }
        });
    }
}
