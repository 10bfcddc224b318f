package app.collections;

/** Makes a new, empty collection. */
public interface ObjectFactory {

    Object createCollection();
}
