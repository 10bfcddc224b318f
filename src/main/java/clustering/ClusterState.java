package clustering;

/** The state of a clustered map: the quad tree of its items (net.sharewire.googlemapsclustering.QuadTree). */
public class ClusterState {
    public Object quadTree;
}
