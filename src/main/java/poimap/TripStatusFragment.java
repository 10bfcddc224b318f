package poimap;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A place's card on the map, with the badge that tells it is in the trip (GuideTask kind 13). */
public class TripStatusFragment extends Fragment {
    /** The place of the card (its row). */
    public static class Entry {
        public int id;
    }

    /** The "in your trip" badge. */
    public static class Badge {
        public final View view;

        public Badge(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }
    }

    public Entry entry;
    public Badge addedBadge;
}
