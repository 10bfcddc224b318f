package app.model;

/** A currency that can be picked: its ISO code and its name, shown as "EUR - Euro". */
public final class NodeRef {
    public final String code;
    public final String name;

    public NodeRef(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name == null || name.isEmpty() ? code : code + " - " + name;
    }
}
