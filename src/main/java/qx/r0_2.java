package qx;

/** The key of the custom option that SwitchableTask.getOption reads. */
public final class r0_2 {
    public static final Object c = new Object();

    private r0_2() {
    }
}
