package core;

/**
 * A background job in the form doInBackground / onPostExecute: the work runs off the main
 * thread and its result comes back on it, after onPreExecute (app.task.SharedPrefs runs the steps).
 */
public abstract class SharedPrefs extends app.task.SharedPrefs {

    public abstract Object doInBackground() throws Exception;

    public void onPostExecute(Object result) {
    }

    @Override
    public final Object call() throws Exception {
        return doInBackground();
    }

    @Override
    public final void accept(Object result) {
        onPostExecute(result);
    }
}
