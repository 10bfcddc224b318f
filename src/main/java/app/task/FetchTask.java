package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.model.Journal;

import dialog.CloseListener;

/**
 * Kind 19 deletes the journal of the given local id, with its entries, and then tells the
 * listener on the main thread, so that the journal's screen closes.
 */
public final class FetchTask implements Runnable {
    public final Context context;
    public final String id;
    public final CloseListener listener;
    public final boolean flag;
    public final int kind;

    public FetchTask(Context context, String id, CloseListener listener, boolean flag, int kind) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.listener = listener;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) {
            Journal.delete(id, data.AppSettings.getInstance(context));
            new Handler(Looper.getMainLooper()).post(listener::onClose);
        }
    }
}
