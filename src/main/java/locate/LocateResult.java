package locate;

import mapdef.MapDef;

/** The answer of the locate screen's geocoding: whether it ran, the guide's city-area flag and the map found. */
public class LocateResult {
    public boolean checked;
    public boolean hasCityAreaFilter;
    public MapDef mapDef;
}
