package app.model;

/** The travel agency of the user. */
public class Agency {
    public int id;
    public String name;
}
