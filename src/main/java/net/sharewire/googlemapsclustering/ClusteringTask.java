package net.sharewire.googlemapsclustering;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cluster.ClusterMarker;

/**
 * Groups the items that the map shows into clusters, one per cell of a grid whose cells get
 * smaller as the zoom grows, and hands them to the manager on the main thread.
 */
public class ClusteringTask implements Runnable {
    public final MarkerClusterManager manager;
    public final LatLngBounds bounds;
    public final float zoom;

    public ClusteringTask(MarkerClusterManager manager, LatLngBounds bounds, float zoom) {
        this.manager = manager;
        this.bounds = bounds;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        Object tree = manager.b.quadTree;
        if (!(tree instanceof QuadTree)) {
            return;
        }
        double cell = 360 / Math.pow(2, zoom) / 8;
        Map<String, List<ClusterMarker>> cells = new LinkedHashMap<>();
        for (ClusterMarker marker : ((QuadTree) tree).query(bounds)) {
            long row = (long) Math.floor(marker.getPosition().latitude / cell);
            long column = (long) Math.floor(marker.getPosition().longitude / cell);
            cells.computeIfAbsent(row + "_" + column, key -> new ArrayList<>()).add(marker);
        }
        List<List<ClusterMarker>> clusters = new ArrayList<>(cells.values());
        if (!Thread.currentThread().isInterrupted()) {
            new Handler(Looper.getMainLooper()).post(() -> manager.onClustered(clusters));
        }
    }
}
