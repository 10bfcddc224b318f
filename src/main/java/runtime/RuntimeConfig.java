package runtime;

/** The settings of the event pipeline. */
public class RuntimeConfig {
    public final long maxAgeMillis;

    public RuntimeConfig(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }
}
