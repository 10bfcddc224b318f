package maps;

/** A downloaded map package: its name and version. */
public class MapPackage {
    public String name;
    public String version;
}
