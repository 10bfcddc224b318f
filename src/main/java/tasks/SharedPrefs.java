package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A background job in the AsyncTask form: onPreExecute, doInBackground off the main thread,
 * onPostExecute with its result; values given to publishProgress reach onProgressUpdate on the
 * main thread while the work runs (core.SharedPrefs runs the steps). The share tasks name the
 * two steps buildShareIntent and launchShare.
 */
public abstract class SharedPrefs extends core.SharedPrefs {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onProgressUpdate(Object... values) {
    }

    protected final void publishProgress(Object... values) {
        MAIN.post(() -> onProgressUpdate(values));
    }

    /** doInBackground under the name that the share tasks give it. */
    @Override
    public Object doInBackground() throws Exception {
        return buildShareIntent();
    }

    public Object buildShareIntent() {
        return null;
    }

    /** onPostExecute under the name that the share tasks give it. */
    @Override
    public void onPostExecute(Object result) {
        launchShare(result);
    }

    public void launchShare(Object data) {
    }
}
