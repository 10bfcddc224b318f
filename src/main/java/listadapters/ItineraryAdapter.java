package listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;

import itinerary.LoadResult;
import presenters.ItemClickListener;

/** The itineraries that can be loaded, in a grid of the given number of columns; a tap chooses one. */
public final class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.Holder> {
    public final ItemClickListener listener;
    public final int columns;
    public final List<LoadResult> items = new ArrayList<>();

    public ItineraryAdapter(ItemClickListener listener, int columns) {
        this.listener = listener;
        this.columns = columns;
    }

    /** Shows these itineraries in place of the previous ones. */
    public void submit(List<?> itineraries) {
        items.clear();
        if (itineraries != null) {
            for (Object item : itineraries) {
                items.add((LoadResult) item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itinerary_load_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LoadResult item = items.get(position);
        holder.titleView.setText(item.title);
        holder.datesView.setText(item.startDate + " - " + item.endDate);
        holder.itemView.setOnClickListener(v -> listener.onLoaded(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView datesView;

        Holder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itineraryTitleTV);
            datesView = itemView.findViewById(R.id.itineraryDatesTV);
        }
    }
}
