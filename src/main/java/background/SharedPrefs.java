package background;

/** The app's background task, as the journal's tasks import it (app.async.SharedPrefs runs it). */
public abstract class SharedPrefs extends app.async.SharedPrefs {
}
