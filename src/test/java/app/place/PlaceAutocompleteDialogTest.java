package app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.Place;
import com.velbevik.view.component.EditTextFrameLayout;

import data.AppSettings;

import com.velbevik.view.travel.TripStartTest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import placeresult.PlaceResultListener;

/** The place search opened by a screen: the text given lists the guide's places, a pick goes back to the screen, the clean button (subjects/ClickHandler kind 13). */
@RunWith(RobolectricTestRunner.class)
public class PlaceAutocompleteDialogTest {

    /** A form that asks for a place under request code 5. */
    public static class Form extends Fragment implements LifecycleScreen, PlaceResultListener {
        final List<Place> picked = new ArrayList<>();

        @Override
        public boolean isPlacesRequest(int code) {
            return code == 5;
        }

        @Override
        public void onPlaceResult(int code, Place place) {
            picked.add(place);
        }
    }

    private static Form open(boolean online) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT, ZLATITUDE REAL, ZLONGITUDE REAL)", new Object[0]);
        db.execSql("INSERT INTO ZPOI VALUES (1, 'Louvre', 48.86, 2.33), (2, 'Orsay', 48.86, 2.32)", new Object[0]);
        if (online) {
            TripStartTest.online(activity);
        }
        Form form = new Form();
        activity.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();
        PlaceAutocompleteDialog.showDialog(5, "louv", "Where?", form);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void theTextGivenListsThePlacesAndAPickGoesBackToTheForm() throws InterruptedException {
        Form form = open(true);
        PlaceAutocompleteDialog dialog = (PlaceAutocompleteDialog) form.getChildFragmentManager()
                .findFragmentByTag(PlaceAutocompleteDialog.class.toString());
        RecyclerView list = (RecyclerView) dialog.viewHolder.recyclerView;
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < 100 && form.picked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("Louvre", form.picked.get(0).getName());
        assertEquals(2.33, form.picked.get(0).getLatLng().longitude, 1e-9);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void offlineTheSearchDoesNotOpen() {
        Form form = open(false);
        assertNull(form.getChildFragmentManager().findFragmentByTag(PlaceAutocompleteDialog.class.toString()));
    }

    @Test
    public void theCleanButtonEmptiesTheSearchText() {
        Form form = open(true);
        PlaceAutocompleteDialog dialog = (PlaceAutocompleteDialog) form.getChildFragmentManager()
                .findFragmentByTag(PlaceAutocompleteDialog.class.toString());
        EditTextFrameLayout field = (EditTextFrameLayout) dialog.viewHolder.editTextLayout;
        assertEquals("louv", field.getText().toString());
        field.cleanButton.performClick();
        assertEquals("", field.getText().toString());
    }
}
