package kml;

/** A placemark of a KML file: its name and its coordinates text ("lon,lat[,alt]" tuples, space separated). */
public class Placemark {
    public String name;
    public String coordinates;
}
