package loading;

import android.content.Context;

import trips.VisitLiveData;

/** Kind 4 loads the pages of the visit of that id into the visit's live data. */
public final class LoadTask implements Runnable {
    public final VisitLiveData liveData;
    public final int id;
    public final Context context;
    public final int kind;

    public LoadTask(VisitLiveData liveData, int id, Context context, int kind) {
        this.liveData = liveData;
        this.id = id;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            liveData.load(id);
        }
    }
}
