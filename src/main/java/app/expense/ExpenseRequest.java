package app.expense;

/** One expense to delete: its trip, its server id (0 when not sent yet) and its local id. */
public final class ExpenseRequest {
    public int tripId;
    public int expenseId;
    public String localId;
}
