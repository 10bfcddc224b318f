package wo;

import uh.MapHolder;

/** Work for the map that its holder shows. */
public final class MapTask {
    public final MapHolder mapHolder;

    public MapTask(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }
}
