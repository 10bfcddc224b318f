package presenter;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import ui.diff.ItemBatch;

/** The guide home's tiles: GuideTask kind 5 builds them, onLoaded publishes them (null when the build failed). */
public class ListPresenter {
    public final Context context;
    public final MutableLiveData<ItemBatch> items = new MutableLiveData<>();

    public ListPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onLoaded(ItemBatch batch) {
        items.setValue(batch);
    }
}
