package itineraryview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

/** A row of the itinerary list; its details text is built off the main thread (BackgroundTask kind 15). */
public class ItineraryViewHolder extends RecyclerView.ViewHolder {
    public final TextView detailsView;
    /** The separator after the labels (": "). */
    public String separator = ": ";
    /** The row shown now. */
    public int rowIndex = -1;
    /** Opens a link of the details. */
    public Consumer<String> linkListener;

    public ItineraryViewHolder(View itemView, TextView detailsView) {
        super(itemView);
        this.detailsView = detailsView;
        this.linkListener = url -> itemView.getContext().startActivity(
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }
}
