package expand;

/** An editor opened over a list: told when its content changed and when it closes. */
public interface ExpandListener {
    void markDirty();

    /** True when the close was handled here. */
    boolean onClose();
}
