package expensereport;

/** What the expense report sends: the receipts zip and its key on the file store, the address and language. */
public class ExpenseExport {
    public String s3Key;
    public String zipPath;
    public String email;
    public int tripId;
    public String language;
}
