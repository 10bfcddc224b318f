package entries;

/** A place picked in a search, by its name. */
public class Place {
    public String name;
}
