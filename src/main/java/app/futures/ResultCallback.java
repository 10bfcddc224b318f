package app.futures;

/** Hears how a future work ended: its value (onSuccess) or its failure (onFailure). */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
