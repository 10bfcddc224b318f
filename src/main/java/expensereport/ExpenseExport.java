package expensereport;

/** What the expense report sends: the receipts zip and its key on the file store, with the report's trip, address and language. */
public class ExpenseExport extends app.expenses.ExpenseReport {
    public String s3Key;
    public String zipPath;
}
