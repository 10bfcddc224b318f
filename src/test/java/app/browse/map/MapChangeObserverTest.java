package app.browse.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;
import downloads.DownloadEvent;
import entities.MapPoint;
import events.ActionEvent;
import holders.ValueHolder;
import mapdata.PoiData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.location.s_2;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pager.PoiPagerAdapter;
import state.ActionState;

/** The browser map's changes: a finished action, a move of the traveller, a download, a new centre. */
@RunWith(RobolectricTestRunner.class)
public class MapChangeObserverTest {

    /** The guide's browser map, counting what it is asked to refresh. */
    public static class CountingMap extends GuideBrowserMapActivity {
        int maps;
        int data;
        int resorts;

        @Override
        public void refreshMap() {
            maps++;
        }

        @Override
        public void refreshData() {
            data++;
        }

        @Override
        public void resortItems() {
            resorts++;
        }
    }

    private static CountingMap screen() {
        return Robolectric.buildActivity(CountingMap.class).setup().get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFinishedActionOrADownloadOfType1RefreshesTheMapAndTheData() throws Exception {
        CountingMap map = screen();
        new MapChangeObserver(map, 0).onChanged(new ActionState(true));
        assertEquals(0, map.maps + map.data);
        new MapChangeObserver(map, 0).onChanged(new ActionState(false));
        assertEquals(1, map.maps);
        assertEquals(1, map.data);

        new MapChangeObserver(map, 3).onChanged(new DownloadEvent(1, 9));
        settle();
        assertEquals(2, map.maps);
        assertEquals(2, map.data);
        // another type is left alone
        new MapChangeObserver(map, 3).onChanged(new DownloadEvent(5, 9));
        settle();
        assertEquals(2, map.data);
    }

    /** The map's place cards, as plain views. */
    private static PoiPagerAdapter<RecyclerView.ViewHolder> cards() {
        return new PoiPagerAdapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new android.view.View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
    }

    @Test
    public void theFirstCardOnScreenSelectsItsPlacesMarker() throws Exception {
        CountingMap map = screen();
        map.mapComponent = new s_2(null);
        map.viewPager = new ViewPager2(map);
        PoiPagerAdapter<RecyclerView.ViewHolder> cards = cards();
        PoiData first = new PoiData(41.9, 12.5);
        first.id = 7;
        cards.submitList(java.util.Arrays.asList(first, new PoiData(41.8, 12.4)));
        map.viewPager.setAdapter(cards);

        new MapChangeObserver(map, 1).onChanged(0);
        settle();
        assertEquals(7, map.mapComponent.selectedId);
    }

    @Test
    public void aSignificantMoveResortsTheCardsSortedByDistance() {
        CountingMap map = screen();
        map.sortType = "distance";
        map.viewPager = new ViewPager2(map);
        map.viewPager.setAdapter(cards());
        Location here = new Location("gps");
        here.setLatitude(41.9);
        here.setLongitude(12.5);
        new MapChangeObserver(map, 2).onChanged(new ActionEvent(31, new ValueHolder(here)));
        assertSame(here, map.lastLocation);
        assertEquals(1, map.resorts);

        Location near = new Location(here);
        near.setLatitude(41.90001);
        new MapChangeObserver(map, 2).onChanged(new ActionEvent(31, new ValueHolder(near)));
        assertSame(here, map.lastLocation);
        assertEquals(1, map.resorts);
    }

    @Test
    public void aNewCentreIsKeptAndRefreshesTheMapOnce() throws Exception {
        CountingMap map = screen();
        MapPoint centre = new MapPoint(41.9, 12.5);
        new MapChangeObserver(map, 4).onChanged(centre);
        new MapChangeObserver(map, 4).onChanged(new MapPoint(41.9, 12.5));
        settle();
        assertSame(centre, map.mapCenter);
        assertEquals(1, map.maps);
    }
}
