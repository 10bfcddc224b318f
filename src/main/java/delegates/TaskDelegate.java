package delegates;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.travel.segment.item.AddTripItemFragment;
import com.velbevik.view.travel.segment.transport.AddTransportFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.TravelApi;
import net.ApiResponse;
import executor.BackgroundExecutor;
import ui.ViewUtils;

/**
 * The forms' button tasks: 18 deletes the trip item that the form edits, 25 saves the transport
 * (a PUT of its fields). Each runs off the main thread and then closes the form, or shows an
 * error and lets the user try again.
 */
public final class TaskDelegate implements WaitingButton.WaitingTask {
    public final Object owner;
    public final int kind;

    public TaskDelegate(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run(WaitingButton button) {
        final androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
        final Context context = fragment.requireContext().getApplicationContext();
        final JSONObject data = readData(fragment);
        final JSONObject body = kind == 25 ? transportBody((AddTransportFragment) owner) : null;
        BackgroundExecutor.execute(() -> {
            ApiResponse response;
            if (kind == 18) {
                // The item's id is under "activities", as the save reads it (MultiTypeDelegate kind 6).
                JSONObject item = data.optJSONObject("activities");
                response = TravelApi.deleteActivity(data.optInt("voyage_id"), context, item == null ? 0 : item.optInt("id"));
            } else {
                response = TravelApi.updateTransport(data.optInt("voyage_id"), (int) ViewUtils.getNumber(fragment.getArguments(), "ID_POI_KEY"), body, context);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                button.reset();
                if (ViewUtils.isNotActive(fragment)) {
                    return;
                }
                if (ApiResponse.isOk(response)) {
                    ViewUtils.close(fragment);
                } else {
                    Toast.makeText(context, R.string.An_error_has_occured__please_try_later, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private static JSONObject readData(androidx.fragment.app.Fragment fragment) {
        try {
            return new JSONObject(ViewUtils.getString("KY_DATA", "{}", fragment.getArguments()));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject transportBody(AddTransportFragment form) {
        JSONObject body = new JSONObject();
        try {
            body.put("transport_type", form.transportType);
            body.put("airline_company", form.nameField.getText().toString());
            body.put("departure_address", form.departureField.getText().toString());
            body.put("arrival_address", form.arrivalField.getText().toString());
            body.put("transport_number", form.transportNumberField.getText().toString());
            body.put("reservation_reference", form.confirmationField.getText().toString());
            body.put("seat_number", form.seatNumberField.getText().toString());
            body.put("transport_class", form.classNumberField.getText().toString());
            body.put("comments", form.noteField.getText().toString());
        } catch (JSONException e) {
            // put fails only for non-finite numbers, and these are all text
        }
        return body;
    }
}
