package ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import browser.HttpClient;
import com.tripmasters.guides.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved pages: those with an address, by name; a tap opens the page and closes the list. */
@RunWith(RobolectricTestRunner.class)
public class SavedListDialogTest {

    @Test
    public void listsThePagesWithAnAddressAndATapOpensOneAndClosesTheList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.database.sqlite.SQLiteDatabase db = settings.AppSettings.getInstance(activity).getWritableDatabase();
        db.execSQL("CREATE TABLE ZPAGE (ZKEY TEXT, ZNAME TEXT, ZURL TEXT, ZURLISTEMPLATE INTEGER)");
        db.execSQL("INSERT INTO ZPAGE VALUES (?, ?, ?, 0), (?, ?, ?, 0), (?, ?, ?, 0)", new Object[]{
                "m", "Museums", "http://127.0.0.1/museums", "a", "Abbeys", "http://127.0.0.1/abbeys", "n", "Notes", null});
        SavedListDialog dialog = new SavedListDialog();
        dialog.show(activity.getSupportFragmentManager(), "saved");
        for (int i = 0; i < 100 && dialog.items.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, dialog.items.size());
        dialog.recyclerView.measure(0, 0);
        dialog.recyclerView.layout(0, 0, 1000, 1000);
        TextView first = dialog.recyclerView.getChildAt(0).findViewById(R.id.titleTV);
        assertEquals("Abbeys", first.getText().toString());

        dialog.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(HttpClient.TAG);
        assertEquals("http://127.0.0.1/abbeys", page.getArguments().getString("url"));
        assertFalse(dialog.isAdded());
    }
}
