package app.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiViewHolderTest {

    @Test
    public void theRowOpensAndItsButtonTogglesTheFavouriteWhileWaiting() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        View row = LayoutInflater.from(activity).inflate(R.layout.poi_list_item, new FrameLayout(activity), false);
        List<Integer> actions = new ArrayList<>();
        List<Boolean> enabledDuringTask = new ArrayList<>();
        PoiViewHolder[] holders = new PoiViewHolder[1];
        holders[0] = new PoiViewHolder(row, (holder, view, action) -> {
            assertSame(holders[0], holder);
            actions.add(action);
            enabledDuringTask.add(view.isEnabled());
        }, null);

        row.performClick();
        View favourite = row.findViewById(R.id.waitingFavoriteBtn);
        favourite.performClick();

        assertEquals(List.of(3, 6), actions);
        assertEquals(List.of(true, false), enabledDuringTask);
        assertTrue(favourite.isEnabled());
        assertEquals(activity.getColor(R.color.poiNameColor), holders[0].poiNameColor);
    }
}
