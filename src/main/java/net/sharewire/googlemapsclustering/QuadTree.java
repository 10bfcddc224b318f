package net.sharewire.googlemapsclustering;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import cluster.ClusterMarker;

/** The quad tree of a clustered map's items: a box (north, west, south, east) split in four when full. */
public class QuadTree {
    public final double north;
    public final double west;
    public final double south;
    public final double east;
    public final int capacity;
    private final List<ClusterMarker> points = new ArrayList<>();
    private QuadTree[] children;

    public QuadTree(double north, double west, double south, double east, int capacity) {
        this.north = north;
        this.west = west;
        this.south = south;
        this.east = east;
        this.capacity = capacity;
    }

    private boolean holds(LatLng p) {
        return p.latitude <= north && p.latitude >= south && p.longitude >= west && p.longitude <= east;
    }

    /** Inserts the item; false when it lies outside the box. */
    public boolean insert(ClusterMarker marker) {
        LatLng p = marker.getPosition();
        if (p == null || !holds(p)) {
            return false;
        }
        if (children == null && points.size() < capacity) {
            points.add(marker);
            return true;
        }
        if (children == null) {
            double midLat = (north + south) / 2;
            double midLon = (west + east) / 2;
            children = new QuadTree[]{new QuadTree(north, west, midLat, midLon, capacity), new QuadTree(north, midLon, midLat, east, capacity),
                    new QuadTree(midLat, west, south, midLon, capacity), new QuadTree(midLat, midLon, south, east, capacity)};
        }
        for (QuadTree child : children) {
            if (child.insert(marker)) {
                return true;
            }
        }
        points.add(marker);
        return true;
    }

    /** The items inside the bounds. */
    public List<ClusterMarker> query(LatLngBounds bounds) {
        List<ClusterMarker> found = new ArrayList<>();
        collect(bounds, found);
        return found;
    }

    private void collect(LatLngBounds bounds, List<ClusterMarker> found) {
        if (bounds.southwest.latitude > north || bounds.northeast.latitude < south
                || bounds.southwest.longitude > east || bounds.northeast.longitude < west) {
            return;
        }
        for (ClusterMarker marker : points) {
            if (bounds.contains(marker.getPosition())) {
                found.add(marker);
            }
        }
        if (children != null) {
            for (QuadTree child : children) {
                child.collect(bounds, found);
            }
        }
    }
}
