package app.model;

/** A trip (voyage) by its server id. */
public class Trip {
    public int id;
}
