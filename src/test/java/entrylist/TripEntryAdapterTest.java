package entrylist;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripEntryAdapterTest {
    @Test
    public void aTapOpensTheDestinationAndInEditModeRunsItsTask() {
        List<String> heard = new ArrayList<>();
        TripEntryAdapter adapter = new TripEntryAdapter((action, section, itemId, name, index) ->
                heard.add(action + ":" + itemId + ":" + name));
        adapter.setEntries(Arrays.asList(new TripEntryAdapter.Entry(4, "Geneva", 0, 0)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        TextView row = (TextView) list.getChildAt(0);

        row.performClick();
        adapter.isEditMode = true;
        row.performClick();
        adapter.close();
        row.performClick();

        assertEquals("Geneva", row.getText().toString());
        assertEquals(Arrays.asList("2:4:Geneva", "1:4:Geneva"), heard);
    }
}
