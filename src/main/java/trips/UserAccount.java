package trips;

/** The signed-in traveller: id and name. */
public class UserAccount {
    public int userId = -1;
    public String firstName;
    public String lastName;
}
