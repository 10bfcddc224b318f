package mapmodel;

import android.database.Cursor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** The trip map's places (a cursor), which the map screens observe for as long as they live. */
public class ModelBinding extends MutableLiveData<Cursor> {
    public void attach(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }
}
