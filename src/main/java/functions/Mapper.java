package functions;

/** Maps a value to another. */
public interface Mapper {
    Object apply_2(Object value);
}
