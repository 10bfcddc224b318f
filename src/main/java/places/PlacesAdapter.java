package places;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import com.tripmasters.guides.R;

import java.util.List;

import actions.ActionClickListener;

/**
 * The places that the place search found for the text typed: a row each (list_view_v3_item), the
 * matched part in bold; a tap goes to the click listener (action 0).
 */
public final class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.Row> {
    public AutocompleteSessionToken sessionToken;
    public List<AutocompletePrediction> predictions;
    public Context context;
    public StyleSpan boldSpan;
    public ActionClickListener clickListener;
    /** The text of the last search asked, so that an older answer is not shown over a newer one. */
    public String lastQuery = "";

    /** Searches the places for the text; the list shows what is found (nothing for a blank text). */
    public void search(String text) {
        lastQuery = text == null ? "" : text.trim();
        String query = lastQuery;
        if (query.isEmpty() || context == null) {
            predictions.clear();
            notifyDataSetChanged();
            return;
        }
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setQuery(query).setSessionToken(sessionToken).build();
        Places.createClient(context).findAutocompletePredictions(request).addOnSuccessListener(response -> {
            if (TextUtils.equals(query, lastQuery) && context != null) {
                predictions.clear();
                predictions.addAll(response.getAutocompletePredictions());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(views.ViewUtils.inflate(parent, R.layout.list_view_v3_item));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.title.setText(predictions.get(position).getPrimaryText(boldSpan));
    }

    @Override
    public int getItemCount() {
        return predictions == null ? 0 : predictions.size();
    }

    /** A found place's row. */
    public final class Row extends RecyclerView.ViewHolder {
        public final TextView title;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.titleTV);
            view.setOnClickListener(v -> {
                if (clickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemAction(this, v, 0);
                }
            });
        }
    }
}
