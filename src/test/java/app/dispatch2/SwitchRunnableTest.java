package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.JournalPublishDialog;
import app.journal.JournalPublishTask;
import app.model.Journal;
import app.support.MultiTypeDelegate;

import com.skobbler.ngx.routing.SKRouteListener;
import com.skobbler.ngx.search.SKSearchResult;
import com.tripmasters.guides.R;
import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SwitchRunnable's app kinds: search results (17), list scroll (19), journal privacy (20), routing (22), inputs (23), proceed (24). */
@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchResultsFirstPickThenListOrShowTheEmptyPanels() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View[] panels = {new View(activity), new View(activity), new View(activity), new View(activity)};
        TextView query = new TextView(activity);
        query.setText("Colos");
        vr.SearchState state = new vr.SearchState(query, new TextView(activity), new ListView(activity), panels[0], panels[1], panels[2], panels[3]);
        new SwitchRunnable(state, List.of(new SKSearchResult("Colosseum")), 17).run();
        assertEquals("Colosseum", state.selectedView.getText().toString());
        assertTrue(state.initialized);
        new SwitchRunnable(state, List.of(new SKSearchResult("Colosseum"), new SKSearchResult("Forum")), 17).run();
        assertEquals(2, state.resultList.getAdapter().getCount());
        new SwitchRunnable(state, Collections.emptyList(), 17).run();
        assertNull(state.resultList.getAdapter());
        assertEquals(View.VISIBLE, panels[3].getVisibility());
    }

    @Test
    public void itineraryListScrollsOnceToTheSavedRow() {
        SuggestedItineraryActivity activity = Robolectric.buildActivity(SuggestedItineraryActivity.class,
                new Intent(app, SuggestedItineraryActivity.class).putExtra("itineraryId", "it9")).setup().get();
        activity.itineraryList = new RecyclerView(activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        activity.itineraryList.setLayoutManager(layout);
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putInt("it9", 3).commit();
        new SwitchRunnable(activity, new ArrayList<>(List.of(1, 2, 3, 4, 5)), 19).run();
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).getAll().keySet().stream().noneMatch("it9"::equals));
    }

    @Test
    public void journalPrivacyIsShownAndChanged() {
        JournalPublishDialog dialog = new JournalPublishDialog();
        dialog.journal = new Journal();
        dialog.journal.privacy = 2;
        RadioGroup group = new RadioGroup(app);
        for (int id : new int[] {R.id.privateJournalRB, R.id.publicJournalRB}) {
            RadioButton button = new RadioButton(app);
            button.setId(id);
            group.addView(button);
        }
        new SwitchRunnable(new JournalPublishTask(dialog, 0), group, 20).run();
        assertEquals(R.id.privateJournalRB, group.getCheckedRadioButtonId());
        group.check(R.id.publicJournalRB);
        assertEquals(1, dialog.journal.privacy);
    }

    public static final class Route extends wp.RouteController.RouteFragment {
    }

    @Test
    public void routingErrorHidesThePanelAndTells() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Route route = new Route();
        activity.getSupportFragmentManager().beginTransaction().add(route, "route").commitNow();
        route.noRouteView = new View(activity);
        new SwitchRunnable(new wp.RouteController(route), SKRouteListener.SKRoutingErrorCode.NO_RESULTS_FOUND, 22).run();
        assertEquals(View.GONE, route.noRouteView.getVisibility());
        assertEquals(activity.getString(R.string.We_cannot_calculate_the_routing_between_the_specified_locations), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputsAreClearedAndTheFlowProceeds() {
        TextView first = new TextView(app);
        TextView second = new TextView(app);
        first.setText("Rome");
        second.setText("Florence");
        new SwitchRunnable(new wr.InputClearer(second), first, 23).run();
        assertEquals("", first.getText().toString() + second.getText());

        FrameLayout parent = new FrameLayout(app);
        View content = new View(app);
        parent.addView(content);
        parent.addView(new View(app));
        boolean[] proceeded = new boolean[1];
        r3.ScreenHost host = new r3.ScreenHost() {
            public View getContentView() {
                return content;
            }

            public void proceed() {
                proceeded[0] = parent.getChildAt(1) == content;
            }
        };
        new SwitchRunnable(new MultiTypeDelegate(host, 24), null, 24).run();
        assertTrue("the content was raised first", proceeded[0]);
    }
}
