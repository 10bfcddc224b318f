package cluster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The items that a Google map groups into clusters. */
public class ClusterManager {
    private final List<Object> items = new ArrayList<>();

    public void addItems(Collection<?> added) {
        items.addAll(added);
    }
}
