package places;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import holders.AlternateDetailFragment;
import listeners.ResultListener;

import java.util.Arrays;

/**
 * A place of the place search was picked: the place is read (its name and position) and handed to
 * the search's result listener (the holder's cleanListener).
 */
public final class ActionClickListener implements actions.ActionClickListener {
    public final AlternateDetailFragment holder;

    public ActionClickListener(AlternateDetailFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onItemAction(RecyclerView.ViewHolder row, View view, int action) {
        PlacesAdapter adapter = (PlacesAdapter) holder.adapter;
        int position = row.getBindingAdapterPosition();
        if (adapter == null || adapter.context == null || position < 0 || position >= adapter.predictions.size()) {
            return;
        }
        AutocompletePrediction prediction = adapter.predictions.get(position);
        Places.createClient(adapter.context).fetchPlace(FetchPlaceRequest.newInstance(prediction.getPlaceId(),
                        Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.UTC_OFFSET,
                                Place.Field.PHONE_NUMBER, Place.Field.WEBSITE_URI)))
                .addOnSuccessListener(response -> {
                    ResultListener listener = (ResultListener) holder.cleanListener;
                    if (listener != null) {
                        listener.onResult(response.getPlace());
                    }
                });
    }
}
