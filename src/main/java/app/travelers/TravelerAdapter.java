package app.travelers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.list.ListAdapterBase;
import app.tasks.ActivityCompletionHandler;

/** The travelers of a check-in: one name a row; a tapped row's link (a row that is one) opens through the handler. */
public final class TravelerAdapter extends ListAdapterBase {
    public final ActivityCompletionHandler handler;
    public final int kind;

    public TravelerAdapter(List<?> travelers, ActivityCompletionHandler handler, int kind) {
        super(travelers);
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        String text = String.valueOf(getItem(position));
        view.setText(text);
        view.setOnClickListener(text.startsWith("http") ? v -> handler.onMessage(text) : null);
        return view;
    }
}
