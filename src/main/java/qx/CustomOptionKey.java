package qx;

/** The key of the custom option that SwitchableTask.getOption reads. */
public final class CustomOptionKey {
    public static final Object KEY = new Object();

    private CustomOptionKey() {
    }
}
