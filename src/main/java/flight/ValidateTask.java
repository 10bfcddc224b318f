package flight;

import android.os.Bundle;

import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the flight's form: the booking reference, comments, and in user_infos the seat, class and
 * e-ticket; the flight is then sent to the screen that asked (FlightFragment.RESULT) with the
 * kind (0 a flight added from the search, 1 an edited one), and the form closes.
 */
public final class ValidateTask implements WaitingButton.WaitingTask {
    public final FlightFragment fragment;
    public final EditTextFrameLayout reservationField;
    public final EditTextFrameLayout commentsField;
    public final EditTextFrameLayout ticketField;
    public final JSONObject flight;
    public final int kind;

    public ValidateTask(FlightFragment fragment, EditTextFrameLayout reservationField, EditTextFrameLayout commentsField,
            EditTextFrameLayout ticketField, JSONObject flight, int kind) {
        this.fragment = fragment;
        this.reservationField = reservationField;
        this.commentsField = commentsField;
        this.ticketField = ticketField;
        this.flight = flight;
        this.kind = kind;
    }

    @Override
    public void run(WaitingButton button) {
        if (ui.ViewUtils.isUnavailable(fragment)) {
            return;
        }
        try {
            JSONObject userInfos = flight.optJSONObject("user_infos");
            if (userInfos == null) {
                userInfos = new JSONObject();
                flight.put("user_infos", userInfos);
            }
            String reservation = reservationField.getText().toString().trim();
            flight.put("reservation_reference", reservation);
            userInfos.put("reservation_reference", reservation);
            userInfos.put("seat_number", fragment.seatField == null ? "" : fragment.seatField.getText().toString().trim());
            Object cabin = fragment.classField == null ? null : fragment.classField.getTag();
            userInfos.put("transport_class", cabin == null ? "" : cabin.toString());
            userInfos.put("e_ticket", ticketField.getText().toString().trim());
            flight.put("comments", commentsField.getText().toString().trim());
        } catch (JSONException e) {
            return;
        }
        Bundle result = new Bundle();
        result.putString("mess", flight.toString());
        result.putInt("kind", kind);
        fragment.getParentFragmentManager().setFragmentResult(FlightFragment.RESULT, result);
        fragment.getParentFragmentManager().popBackStack();
    }
}
