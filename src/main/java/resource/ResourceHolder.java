package resource;

/** Holds one loaded resource. */
public interface ResourceHolder {
    Object get();
}
