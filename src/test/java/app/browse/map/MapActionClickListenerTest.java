package app.browse.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevik.view.browse.map.onmyway.GuideBrowserMapOnMyWayActivity;

import entities.MapFilterState;

import java.time.OffsetDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapActionClickListenerTest {

    public static class OnMyWayMap extends GuideBrowserMapOnMyWayActivity {
        int actions;

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onActionClicked() {
            actions++;
        }
    }

    private static OnMyWayMap screen() {
        OnMyWayMap activity = Robolectric.buildActivity(OnMyWayMap.class).setup().get();
        activity.cityId = 12;
        activity.poiId = 34;
        activity.sortType = "distance";
        return activity;
    }

    private static Bundle shownArgs(OnMyWayMap activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getArguments();
    }

    @Test
    public void dayModeOpensTheDatePickerOnTheSelectedDay() throws Exception {
        OnMyWayMap activity = screen();
        activity.switchControl = new MapFilterState(MapFilterState.MODE_DAY);
        activity.selectedDate = OffsetDateTime.parse("2026-05-14T10:00:00+02:00");

        new MapActionClickListener(activity, 0).onClick(new View(activity));
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }

        DatePickerDialog picker = (DatePickerDialog) dialog;
        assertNotNull(picker);
        assertEquals(14, picker.getDatePicker().getDayOfMonth());
        picker.getDatePicker().updateDate(2026, 4, 16);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OffsetDateTime.parse("2026-05-16T10:00:00+02:00"), activity.selectedDate);
    }

    @Test
    public void otherModesOpenTheSortDialogWithTheScreenKind() {
        OnMyWayMap activity = screen();

        new MapActionClickListener(activity, 0).onClick(new View(activity));

        Bundle args = shownArgs(activity, filters.SortDialog.TAG);
        assertEquals(12, args.getInt("cityId"));
        assertEquals("distance", args.getString("sortType"));
        assertTrue(args.getBoolean("onMyWay"));
        assertFalse(args.getBoolean("nearAccommodation"));
    }

    @Test
    public void actionOneOpensTheOptionsWithTheCardCount() {
        OnMyWayMap activity = screen();
        activity.switchControl = new MapFilterState(MapFilterState.MODE_MY_LOCATION);
        activity.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };

        new MapActionClickListener(activity, 1).onClick(new View(activity));

        Bundle args = shownArgs(activity, common.CardStyler.OptionsDialog.TAG);
        assertEquals(34, args.getInt("poiId"));
        assertEquals(3, args.getInt("categoryCount"));
        assertTrue(args.getBoolean("inMyLocation"));
        assertTrue(args.getBoolean("ready"));
    }

    @Test
    public void otherActionsGoToTheScreen() {
        OnMyWayMap activity = screen();

        new MapActionClickListener(activity, 2).onClick(new View(activity));

        assertEquals(1, activity.actions);
    }
}
