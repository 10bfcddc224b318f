package app.guide.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import data.AppSettings;

import listing.ListScreenLauncher;
import listing.PoiListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideBrowserSkipDialogTest {

    @Test
    public void showsTheSubjectsPlacesOnceInPlaceOfAnOpenDialog() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings.getInstance(activity).execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER,"
                + " ZNAME TEXT, ZSUBJECT INTEGER, ZLATITUDE REAL, ZLONGITUDE REAL, ZFAVORITE INTEGER, ZISACTIVE INTEGER)", new Object[0]);
        AppSettings.getInstance(activity).execSql("INSERT INTO ZPOI VALUES (1, 11, 'Tower', 8, 0, 0, 0, 1),"
                + " (2, 12, 'Other', 9, 0, 0, 0, 1)", new Object[0]);
        FragmentManager fm = activity.getSupportFragmentManager();
        GuideBrowserSkipDialog.show(8, 11, fm);
        fm.executePendingTransactions();
        GuideBrowserSkipDialog first = (GuideBrowserSkipDialog) fm.findFragmentByTag(GuideBrowserSkipDialog.class.getName());
        GuideBrowserSkipDialog.show(8, 11, fm);
        fm.executePendingTransactions();
        GuideBrowserSkipDialog dialog = (GuideBrowserSkipDialog) fm.findFragmentByTag(GuideBrowserSkipDialog.class.getName());
        assertNotSame(first, dialog);
        assertEquals(1, fm.getFragments().size());

        PoiListDialog list = (PoiListDialog) dialog.getChildFragmentManager().findFragmentById(R.id.skipListContainer);
        assertEquals(ListScreenLauncher.MODE_SUBJECT, list.requireArguments().getInt("mode_poi_dialog"));
        assertEquals(8, list.requireArguments().getInt("SUBJECT_ID_1"));
        assertEquals(11, list.requireArguments().getInt("ID_POI_KEY"));
        assertSame(dialog.getView(), list.getView().getParent());
        for (int i = 0; i < 100 && list.rows.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.rows.size());
        assertEquals("Tower", list.rows.get(0).name);
    }
}
