package app.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

import app.travellers.TravellerRow;

/** Taps on a transport's traveller rows (kind 3): a detail row's value (a seat, a ticket) is copied. */
public final class TravellerActionListener {
    public final JSONObject transport;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final int kind;

    public TravellerActionListener(JSONObject transport, Context context, FragmentManager fragmentManager, int kind) {
        this.transport = transport;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.kind = kind;
    }

    public void onRowClicked(TravellerRow row) {
        if (row.viewType == 3 || row.value == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(row.label, row.value));
            Toast.makeText(context, row.value, Toast.LENGTH_SHORT).show();
        }
    }
}
