package app.keys;

import java.util.Objects;

/** The key of one cached item, by its id. */
public final class ItemKey {
    public final String id;

    public ItemKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemKey && Objects.equals(id, ((ItemKey) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
