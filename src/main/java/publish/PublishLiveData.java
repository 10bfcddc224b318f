package publish;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.model.Journal;

/** Whether the main journal still waits to be published (it has no server id yet). */
public final class PublishLiveData extends MutableLiveData<Boolean> {
    public final Context context;

    public PublishLiveData(Context context) {
        this.context = context;
    }

    /** Reads the state (off the main thread) and posts it. */
    public void load() {
        Journal journal = Journal.findMain(data.AppSettings.getInstance(context));
        postValue(journal == null || journal.serverId <= 0);
    }
}
