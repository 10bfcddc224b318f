package presenters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import background.BackgroundExecutor;
import callbacks.PresenterCallback;
import data.AppSettings;
import trips.Note;

/**
 * Loads a note from the app's database off the main thread and hands it to the screen's
 * callback; the subclass says where the note of a key is kept.
 */
public abstract class NotePresenter extends ViewModel {
    public final MutableLiveData<Object> note = new MutableLiveData<>();
    public Context context;

    /** The presenter of this kind for the fragment, its callback subscribed for the fragment's life. */
    public static NotePresenter attach(PresenterCallback callback, Class<? extends NotePresenter> kind, Fragment owner) {
        NotePresenter presenter = new ViewModelProvider(owner).get(kind);
        presenter.context = owner.requireContext().getApplicationContext();
        presenter.note.observe(owner, callback);
        return presenter;
    }

    /** The note of the key, or null when there is none. */
    public abstract Note read(AppSettings db, String key);

    public void load(String key) {
        AppSettings db = AppSettings.getInstance(context);
        BackgroundExecutor.execute(() -> note.postValue(read(db, key)));
    }

    public void load(int key) {
        load(String.valueOf(key));
    }

    public void unsubscribe(PresenterCallback callback) {
        note.removeObserver(callback);
    }
}
