package transfer;

/** How a guide file's transfer ended: success, what was fetched, and the error that stopped it. */
public class TransferResult {
    public final boolean success;
    public final String description;
    public final Object error;

    public TransferResult(boolean success, String description, Object error) {
        this.success = success;
        this.description = description;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String describe() {
        return description + (error == null ? "" : " (" + error + ")");
    }
}
