package transform;

/** The result of a mapping step: the value it gave. */
public class MappedResult {
    public final Object value;

    public MappedResult(Object value) {
        this.value = value;
    }
}
