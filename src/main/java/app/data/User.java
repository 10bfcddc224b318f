package app.data;

/** The signed-in user's names. */
public class User {
    public String firstName;
    public String lastName;
}
