package mapui;

import mapdef.MapDef;

/** A map screen that can show a map definition (its region), centred or animated. */
public interface MapHost {
    void showMapDef(MapDef mapDef, boolean animate, boolean center);
}
