package transportactions;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.velbevik.view.travel.segment.transport.AddTransportFragment;

import org.json.JSONException;
import org.json.JSONObject;

import host.DataLoader;
import ui.ViewUtils;

/**
 * Loads the transport that the form edits (its JSON, argument KY_DATA) and fills the form with
 * it; a new transport has nothing to load. The form's data loader holds the transport once read.
 */
public final class TransportLoadTask implements Runnable {
    public final AddTransportFragment fragment;
    public final int kind;

    public TransportLoadTask(AddTransportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.editMode) {
            return;
        }
        DataLoader loader = new DataLoader();
        fragment.dataLoader = loader;
        JSONObject transport;
        try {
            transport = new JSONObject(ViewUtils.getString("KY_DATA", "{}", fragment.getArguments()));
        } catch (JSONException e) {
            transport = new JSONObject();
        }
        loader.result = transport;
        final JSONObject data = transport;
        new Handler(Looper.getMainLooper()).post(() -> fill(data));
    }

    private void fill(JSONObject transport) {
        if (ViewUtils.isNotActive(fragment) || fragment.nameField == null) {
            return;
        }
        fragment.nameField.setText(transport.optString("airline_company"));
        fragment.nameField.setTag(new LatLng(transport.optDouble("departure_lat", -500), transport.optDouble("departure_lng", -500)));
        fragment.departureField.setTextSilently(transport.optString("departure_address"));
        fragment.arrivalField.setTextSilently(transport.optString("arrival_address"));
        fragment.arrivalField.setTag(new LatLng(transport.optDouble("arrival_lat", -500), transport.optDouble("arrival_lng", -500)));
        fragment.transportNumberField.setText(transport.optString("transport_number"));
        fragment.confirmationField.setText(transport.optString("reservation_reference"));
        fragment.seatNumberField.setText(transport.optString("seat_number"));
        fragment.classNumberField.setText(transport.optString("transport_class"));
        fragment.noteField.setText(transport.optString("comments"));
        fragment.deleteButton.setVisibility(android.view.View.VISIBLE);
        fragment.updateValidateButton();
    }
}
