package percent;

/** Layout params that carry percentage sizes and margins. */
public interface PercentParams {
    /** Null when the view declared no percentage. */
    PercentSpec spec();
}
