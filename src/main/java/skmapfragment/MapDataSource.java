package skmapfragment;

/** The host of a browser map: what it shows. */
public interface MapDataSource {
    /** The subject whose places the map shows, or null for none. */
    Integer getSubjectId();
}
