package poi;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import data.AppSettings;

import java.util.ArrayList;
import java.util.List;

/** The guide's visible places for a list screen (GuideTask kind 2 loads them, onLoaded publishes them). */
public class PoiPresenter extends ViewModel {
    public final MutableLiveData<List> places = new MutableLiveData<>();
    public Repository repository;

    /** Reads the places (their names) from the database. */
    public static class Repository {
        public final AppSettings db;

        public Repository(AppSettings db) {
            this.db = db;
        }

        public List loadAll() {
            ArrayList<String> names = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT ZNAME FROM ZPOI WHERE ZHIDDEN = 0 ORDER BY ZNAME", null)) {
                while (cursor != null && cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
            return names;
        }
    }

    public void onLoaded(List list) {
        places.setValue(list);
    }
}
