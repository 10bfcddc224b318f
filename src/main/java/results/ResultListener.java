package results;

/**
 * Receives what an activity-result launcher brings back: a ResultData for a started activity, a
 * Map of permission to grant for a permission request.
 */
public interface ResultListener {
    void onResult(Object result);
}
