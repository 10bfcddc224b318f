package exo;

/** A decoder's frame counts since the last report: skipped and dropped frames. */
public final class DecoderStats {
    public int skippedCount;
    public int droppedCount;
}
