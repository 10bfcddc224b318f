package app.transport;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import entries.JournalEntriesLiveData;
import importing.ImportSettings;
import importing.PictureImporter;
import journal.JournalFragment;
import pictures.PictureImport;
import org.json.JSONObject;

/**
 * Kind 0 binds a transport's travellers on its detail screen, showing the loading state while it
 * runs. Kind 1 loads an observable of the trip screen's refresh: the trip (it syncs the trips,
 * flag: forced) and the bookable pages load themselves, another hears the refresh (value: forced). Kind 4 loads the journal's entries into their live data (flag: edit mode). Kind 8 brings the
 * picked photos and videos into the journal (flag: they come from the album, where each may be
 * either; else they are videos), tells the journal's parent of each new entry and reloads the list.
 */
public final class TransportRefreshTask implements Runnable {
    public Object target;
    public boolean flag;
    public Object argument;
    public final int kind;

    public TransportRefreshTask(Object target, boolean flag, Object argument, int kind) {
        this.target = target;
        this.flag = flag;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (fragment.getView() == null) {
                        return;
                    }
                    fragment.onLoadingChanged(true);
                    fragment.bindTravellers(transport, loading);
                    fragment.onLoadingChanged(false);
                });
                return;
            case 1:
                if (target instanceof tripdata.TripObservable) {
                    ((tripdata.TripObservable) target).load(flag);
                } else if (target instanceof tripdata.BookingObservable) {
                    ((tripdata.BookingObservable) target).load();
                } else {
                    ((androidx.lifecycle.MutableLiveData<Object>) target).postValue(flag);
                }
                return;
            case 4:
                ((JournalEntriesLiveData) target).load(flag);
                return;
            case 8: {
                JournalFragment fragment = (JournalFragment) target;
                Activity activity = fragment.getActivity();
                if (common.ViewUtils.isFragmentGone(fragment) || argument == null) {
                    return;
                }
                String folder = ImportSettings.create(true, settings.AppSettings.getInstance(activity)).folder;
                List<String> added = new ArrayList<>();
                for (Object item : (List) argument) {
                    Uri uri = (Uri) item;
                    String type = activity.getContentResolver().getType(uri);
                    boolean video = !flag || (type != null && type.startsWith("video/"));
                    PictureImport result = PictureImporter.importPicture(new PictureImport(uri, video ? 2 : 1, folder, activity), uri, true, video, activity);
                    if (result != null) {
                        added.add(result.entryId);
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!common.ViewUtils.isFragmentGone(fragment)) {
                        for (String entryId : added) {
                            fragment.notifyParentListener(entryId, true);
                        }
                        fragment.loadJournalEntries();
                    }
                });
                return;
            }
            default:
                return;
        }
    }

    public TransportDetailBase fragment;

    public JSONObject transport;

    public boolean loading;

    public TransportRefreshTask(TransportDetailBase fragment, JSONObject transport, boolean loading, int kind) {
        this.fragment = fragment;
        this.transport = transport;
        this.loading = loading;
        this.kind = kind;
    }
}
