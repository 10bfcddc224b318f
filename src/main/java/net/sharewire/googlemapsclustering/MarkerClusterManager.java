package net.sharewire.googlemapsclustering;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import cluster.ClusterMarker;
import clustering.ClusterState;

/**
 * The cluster manager of a Google map: setItems builds the quad tree off the main thread
 * (app.background.BackgroundTask kind 18), which then clusters the visible items (ClusteringTask); a cluster
 * of one shows its own marker, a larger one a marker at its centre titled with its size.
 */
public class MarkerClusterManager {
    public final GoogleMap a;
    public final ClusterState b = new ClusterState();
    /** The clustering that runs now. */
    public Future e;
    public final List<Marker> shown = new ArrayList<>();

    public MarkerClusterManager(GoogleMap map) {
        this.a = map;
    }

    public void setItems(List<ClusterMarker> items) {
        tasks.BackgroundExecutor.execute(new app.background.BackgroundTask(this, items, 18));
    }

    /** Shows the clusters in place of the markers shown before. */
    public void onClustered(List<List<ClusterMarker>> clusters) {
        for (Marker marker : shown) {
            marker.remove();
        }
        shown.clear();
        for (List<ClusterMarker> cluster : clusters) {
            if (cluster.size() == 1) {
                shown.add(a.addMarker(cluster.get(0).options));
                continue;
            }
            double latitude = 0;
            double longitude = 0;
            for (ClusterMarker marker : cluster) {
                latitude += marker.getPosition().latitude;
                longitude += marker.getPosition().longitude;
            }
            shown.add(a.addMarker(new MarkerOptions().position(new LatLng(latitude / cluster.size(), longitude / cluster.size()))
                    .title(String.valueOf(cluster.size()))));
        }
    }
}
