package loading;

/** What a media load brought: its value, which the statistics keep. */
public final class LoadData {
    public final Object value;

    public LoadData(Object value) {
        this.value = value;
    }
}
