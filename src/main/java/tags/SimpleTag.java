package tags;

/** A log or fragment tag made from a name. */
public final class SimpleTag {

    public final String name;

    public SimpleTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
