package app.model;

/** A place that a guide hides (a row of ZEXCLUDEDPOI). */
public final class ExcludedPoi {
    public int guideId;
    public int poiId;
}
