package mapdef;

import tiles.TileDef;

/** The region of a guide's map; places outside it are left off its lines. */
public class MapDef extends TileDef {
    public MapDef(double minLat, double minLon, double maxLat, double maxLon) {
        super(minLat, minLon, maxLat, maxLon);
    }
}
