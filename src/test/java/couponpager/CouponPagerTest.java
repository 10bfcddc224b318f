package couponpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import colors.ColorHelper;
import data.AppSettings;
import pageritems.PoiItem;
import sharing.ShareTask;

/** The coupon pager's pages, its share and its header colours. */
@RunWith(RobolectricTestRunner.class)
public class CouponPagerTest {

    @Test
    public void theAdapterPagesTheCouponsGivenAndRunsTheCommitAfter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CouponPagerAdapter adapter = new CouponPagerAdapter(161000, false, activity.getSupportFragmentManager(), activity.getLifecycle());
        AtomicBoolean committed = new AtomicBoolean();

        adapter.submitList(Arrays.asList(new PoiItem(4, 0, 1, 0, "coupon", true), new PoiItem(9, 0, 1, 0, "coupon", true)),
                () -> committed.set(adapter.getItemCount() == 2));

        assertTrue(committed.get());
        assertEquals(9, adapter.getItemAt(1).poiId);
        assertEquals(9L, adapter.getItemId(1));
        assertNull(adapter.getItemAt(2));
        assertEquals(4, adapter.createFragment(0).requireArguments().getInt("ID_POI_KEY"));
    }

    @Test
    public void shareTaskSendsThePlacesNameAndNothingForAnUnknownPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettings db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZPOI VALUES (4, 'Museum pass')", new Object[0]);

        new ShareTask(activity, 5, 4).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        new ShareTask(activity, 4, 4).run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Museum pass", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theButtonsTextTurnsFromWhiteToTheMainColourAsTheHeaderShows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ColorHelper colors = new ColorHelper(activity);

        assertEquals(Color.WHITE, colors.getAlphaColor(0f, true));
        assertEquals(activity.getColor(R.color.mainColor), colors.getAlphaColor(1f, true));
        assertEquals(Color.argb(127, colors.red, colors.green, colors.blue), colors.getAlphaColor(0.5f, false));
    }
}
