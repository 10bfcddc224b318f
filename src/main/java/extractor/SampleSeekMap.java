package extractor;

/** The samples of a constant-rate stream: how many per second, and how many in all. */
public class SampleSeekMap {
    public final long sampleRate;
    public final long sampleCount;

    public SampleSeekMap(long sampleRate, long sampleCount) {
        this.sampleRate = sampleRate;
        this.sampleCount = sampleCount;
    }
}
