package expensereport;

/**
 * What the expense report sends: the receipts zip and its key on the file store; the address,
 * language and trip of the report that the dispatcher's task 21 mails.
 */
public class ExpenseExport extends app.expenses.ExpenseReport {
    public String s3Key;
    public String zipPath;
}
