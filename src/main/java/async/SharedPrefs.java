package async;

/**
 * A background job of a screen in the AsyncTask form (onPreExecute, doInBackground,
 * onPostExecute): the steps of core.SharedPrefs.
 */
public abstract class SharedPrefs extends core.SharedPrefs {
}
