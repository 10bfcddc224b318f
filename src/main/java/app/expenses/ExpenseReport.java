package app.expenses;

/** The expense report of a trip to send by e-mail, in a language. */
public class ExpenseReport {
    public int tripId;
    public String email;
    public String language;
}
