package account;

/** The user's account with the travel agency: the address that forwards booking e-mails to the trip. */
public class Account {
    public String forwardEmail;
}
