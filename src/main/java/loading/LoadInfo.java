package loading;

/** Where a media load came from; the load callbacks carry it. */
public final class LoadInfo {
}
