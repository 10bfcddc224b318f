package androidx.media3.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

/** Kind 1: the flight's manage-booking link opens the airline's page. */
public final class ManageBookingClickListener implements View.OnClickListener {
    public final Object owner;
    public final JSONObject transport;
    public final String url;
    public final Context context;
    public final int kind;

    public ManageBookingClickListener(Object owner, JSONObject transport, String url, Context context, int kind) {
        this.owner = owner;
        this.transport = transport;
        this.url = url;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no browser
        }
    }
}
