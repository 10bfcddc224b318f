package airportinfo;

import mapdata.GeoRegion;
import region.PlaceMarker;

/** An airport's map region (null when the guide has none) and the marker of the gate, if one is given. */
public final class AirportInfo {
    public final GeoRegion region;
    public final PlaceMarker gateMarker;

    public AirportInfo(GeoRegion region, PlaceMarker gateMarker) {
        this.region = region;
        this.gateMarker = gateMarker;
    }
}
