package model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;

import java.util.List;

/**
 * A screen's subscription to the guide downloads: the observer hears each change of the main
 * download work ("main_loader"), while the owner lives or until unsubscribed.
 */
public final class DataSubscription {
    private final LiveData<List<WorkInfo>> source;
    private final Observer<List<WorkInfo>> relay;

    private DataSubscription(LiveData<List<WorkInfo>> source, Observer<List<WorkInfo>> relay) {
        this.source = source;
        this.relay = relay;
    }

    public static DataSubscription subscribe(Observer<Object> observer, LifecycleOwner owner) {
        Context context = owner instanceof Context ? ((Context) owner).getApplicationContext() : null;
        if (context == null) {
            return null;
        }
        LiveData<List<WorkInfo>> source = WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(
                BaseWorker.uniqueWorkName(context, DownloadWorker.class, "main_loader"));
        Observer<List<WorkInfo>> relay = observer::onChanged;
        source.observe(owner, relay);
        return new DataSubscription(source, relay);
    }

    /** Stops the subscription; null is ignored. */
    public static void unsubscribe(DataSubscription subscription) {
        if (subscription != null) {
            subscription.source.removeObserver(subscription.relay);
        }
    }
}
