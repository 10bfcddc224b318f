package compat;

/** Keeps a platform object with the helper that its calls need on older Android levels. */
public class CompatWrapper {
    public final Object wrapped;
    public final Object helper;

    public CompatWrapper(Object wrapped) {
        this(wrapped, null);
    }

    public CompatWrapper(Object wrapped, Object helper) {
        this.wrapped = wrapped;
        this.helper = helper;
    }
}
