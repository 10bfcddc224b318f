package user;

/** The signed-in traveller's name and e-mail. */
public final class Repository {
    public final String email;
    public final String firstName;
    public final String lastName;

    public Repository(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
