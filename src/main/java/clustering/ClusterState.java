package clustering;

/** The state of a clustered map: the quad tree of its items (net.sharewire.googlemapsclustering.g_2). */
public class ClusterState {
    public Object quadTree;
}
