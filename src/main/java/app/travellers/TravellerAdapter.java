package app.travellers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tripmasters.guides.R;

import java.util.List;

import app.actions.TravellerActionListener;
import app.list.ListAdapterBase;

/** The travellers of a transport: name rows, and detail rows (label and value); a tap on a row goes to the listener. */
public final class TravellerAdapter extends ListAdapterBase {
    public final TravellerActionListener listener;

    public TravellerAdapter(List<TravellerRow> rows, TravellerActionListener listener) {
        super(rows);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravellerRow row = (TravellerRow) getItem(position);
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.traveller_row, parent, false);
        ((TextView) view.findViewById(R.id.travellerLabelTV)).setText(row.label);
        TextView valueTV = view.findViewById(R.id.travellerValueTV);
        valueTV.setText(row.value);
        valueTV.setVisibility(row.value == null ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> listener.onRowClicked(row));
        return view;
    }
}
