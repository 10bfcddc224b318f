package app.transport;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velbevik.view.travel.notification.badge.BadgeNotificationPermissionViewFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Taps that open details: 0 the flight's on-board amenities (its texts, in a dialog), 2 the
 * health information of a transport (the amenity_covids entries), 14 the notification badge asks
 * for the notification permission, 21 the map balloon's directions open the place in a maps app, 27
 * the trip form's forward address is copied.
 */
public final class AmenityDetailClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final int kind;

    public AmenityDetailClickListener(Object owner, Object data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                JSONObject amenities = ((JSONObject) data).optJSONObject("user_transport_amenities");
                if (amenities == null) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (String key : new String[]{"wifi_text", "fresh_food_text", "power_text", "entertainment_text", "seat_text"}) {
                    String line = amenities.optString(key);
                    if (!line.isEmpty()) {
                        text.append(text.length() > 0 ? "\n\n" : "").append(line);
                    }
                }
                show(view, text.toString());
                return;
            }
            case 2: {
                JSONArray infos = (JSONArray) owner;
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < infos.length(); i++) {
                    JSONObject info = infos.optJSONObject(i);
                    if (info == null) {
                        continue;
                    }
                    String title = info.optString("title");
                    String description = info.optString("description");
                    text.append(text.length() > 0 ? "\n\n" : "").append(title).append(title.isEmpty() || description.isEmpty() ? "" : "\n").append(description);
                }
                show(view, text.toString());
                return;
            }
            case 14: {
                BadgeNotificationPermissionViewFragment fragment = (BadgeNotificationPermissionViewFragment) owner;
                if (fragment.permissionHelper != null) {
                    fragment.permissionHelper.request(fragment);
                }
                return;
            }
            case 21: {
                model.AnnotationData place = (model.AnnotationData) data;
                if (place == null) {
                    return;
                }
                android.net.Uri uri = android.net.Uri.parse("geo:" + place.latitude + "," + place.longitude + "?q=" + place.latitude + "," + place.longitude);
                try {
                    view.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri));
                } catch (android.content.ActivityNotFoundException ignored) {
                }
                return;
            }
            case 27: {
                // The forward address of the trip form's card: copied for the user's mail app.
                android.content.Context context = view.getContext();
                android.content.ClipboardManager clipboard =
                        (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(android.content.ClipData.newPlainText("email", (String) data));
                    android.widget.Toast.makeText(context, com.tripmasters.guides.R.string.Email_copied, android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
        }
    }

    private static void show(View view, String text) {
        if (text.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(view.getContext()).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
