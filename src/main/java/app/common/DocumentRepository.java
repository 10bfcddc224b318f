package app.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The trip's documents as the screens share them: a refresh tells every screen that follows the
 * documents (its time, in milliseconds) that they changed and are to be read again.
 */
public final class DocumentRepository {
    private final MutableLiveData<Long> refreshed = new MutableLiveData<>();

    /** Marks the documents as changed; the returned data gives the time of this refresh. */
    public LiveData<Long> refresh() {
        refreshed.postValue(System.currentTimeMillis());
        return refreshed;
    }
}
