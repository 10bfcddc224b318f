package refresh;

import androidx.fragment.app.FragmentActivity;

/**
 * Tells the screens that a place was added to the trip: the activity's fragments hear it through
 * the fragment result "trip_changed" (with the place's row under "item_id").
 */
public final class TripRefresher {
    public static final String RESULT = "trip_changed";

    private TripRefresher() {
    }

    public static void refresh(int itemId, FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.os.Bundle result = new android.os.Bundle();
        result.putInt("item_id", itemId);
        activity.getSupportFragmentManager().setFragmentResult(RESULT, result);
    }
}
