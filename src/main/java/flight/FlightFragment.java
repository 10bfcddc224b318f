package flight;

import androidx.fragment.app.Fragment;

import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;

import java.time.ZonedDateTime;

import org.json.JSONObject;

/**
 * A flight of the trip, to add (a flight found by the search, argument "mess") or to edit (a
 * flight of the trip, editMode): its seat, class, booking and ticket references and comments.
 */
public class FlightFragment extends Fragment {
    /** The fragment result that the saved flight is sent under (its JSON under "mess", the task's kind under "kind"). */
    public static final String RESULT = "flight_saved";

    public boolean editMode;
    public EditTextFrameLayout seatField;
    public EditTextFrameLayout classField;
    public WaitingButton validateButton;

    /** The time of the flight's field (ISO date-time with its zone or offset); null when absent or unreadable. */
    public static ZonedDateTime parseTime(String key, JSONObject flight) {
        String text = flight == null ? null : flight.optString(key, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return ZonedDateTime.parse(text);
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }
}
