package app.transport;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

import app.list.ListAdapterBase;

/**
 * Kind 0: the flight's check-in link opens the airline's check-in page. Kind 1: "view more" adds
 * the rest of the travellers to their list and hides itself.
 */
public final class CheckInClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public CheckInClickListener(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            try {
                ((Context) fifth).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) fourth)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // no browser
            }
            return;
        }
        ListAdapterBase adapter = (ListAdapterBase) third;
        List<?> travellers = (List<?>) fourth;
        if (adapter.getCount() < travellers.size()) {
            adapter.addItems(travellers.subList(adapter.getCount(), travellers.size()));
        }
        ((View) second).setVisibility(View.GONE);
        ((View) first).setVisibility(View.GONE);
    }
}
