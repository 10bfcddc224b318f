package app.loading;

import app.models.LoadEntry;

/**
 * Loads a request's data from its source: the load that runs now (activeLoad), the key first asked
 * for, the callback told of the end, and the data kept until it is cached (pendingData).
 */
public class SourceLoader {
    public final LoadHelper helper;
    public final LoadCallback callback;
    public final DataKey originalKey;
    public LoadEntry activeLoad;
    public Object pendingData;

    public SourceLoader(LoadHelper helper, LoadCallback callback, DataKey originalKey) {
        this.helper = helper;
        this.callback = callback;
        this.originalKey = originalKey;
    }
}
