package places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.appcompat.widget.FormTextWatcher;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.AppSettings;
import holders.AlternateDetailFragment;

/** The place search: the text typed (text watcher kind 15) lists the guide's places that hold it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    @Test
    public void typingListsTheMatchingPlacesAndABlankTextNone() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings db = AppSettings.getInstance(context);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT, ZLATITUDE REAL, ZLONGITUDE REAL)", new Object[0]);
        db.execSql("INSERT INTO ZPOI VALUES (1, 'Louvre', 48.86, 2.33), (2, 'Orsay', 48.86, 2.32), (3, 'Le Loup 100%', 0, 0)", new Object[0]);
        Places.initialize(context, "key");
        PlacesAdapter adapter = new PlacesAdapter();
        adapter.sessionToken = AutocompleteSessionToken.newInstance();
        adapter.predictions = new ArrayList<>();
        adapter.context = context;
        adapter.boldSpan = new StyleSpan(Typeface.BOLD);
        AlternateDetailFragment holder = new AlternateDetailFragment();
        holder.adapter = adapter;
        FormTextWatcher watcher = new FormTextWatcher(holder, 15);

        watcher.afterTextChanged(new SpannableStringBuilder("lou"));
        for (int i = 0; i < 200 && adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, adapter.getItemCount());
        assertEquals("1", adapter.predictions.get(1).getPlaceId());
        assertEquals(1, adapter.predictions.get(1).getPrimaryText(adapter.boldSpan).getSpans(0, 3, Object.class).length);

        watcher.afterTextChanged(new SpannableStringBuilder(" "));
        assertTrue(adapter.predictions.isEmpty());
    }
}
