package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.download.ServerUrls;
import com.tripmasters.guides.R;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.segment.item.AddTripItemFragment;
import config.ApiConfig;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.StubServers;
import sync.TripSync;

import static com.velbevik.view.travel.segment.item.AddTripItemFragmentTest.await;

/** The trip entry's add and edit buttons: the trip item form over the screen, the trip sync, the list's edit mode. */
@RunWith(RobolectricTestRunner.class)
public class TripEntryItemsTest {
    @Rule
    public StubServers servers = new StubServers("{\"travelers\":[{\"id\":7,\"token\":\"tok-7\"}],"
            + "\"voyages\":[{\"id\":5,\"name\":\"Rome and Florence\"}],\"collections\":{\"/v1/travelers/7/guides\":[{\"id\":5}]}}");
    Application app = RuntimeEnvironment.getApplication();
    String savedApi, savedHost, savedCms;

    @Before
    public void setUp() {
        savedApi = ServerUrls.API_URL;
        savedHost = ApiConfig.host;
        savedCms = ServerUrls.CMS_HOST;
        ServerUrls.API_URL = ServerUrls.baseUrl + "/api";
        ApiConfig.host = ServerUrls.CMS_HOST = "cms.example"; // https://cms.example goes to the stub server
        start.SignedIn.as(app, 7, "tok-7", "Ann", "Lee");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ServerUrls.API_URL = savedApi;
        ApiConfig.host = savedHost;
        ServerUrls.CMS_HOST = savedCms;
        TripEntryActivityTest.forgetWorkManager();
    }

    static Fragment form(TripEntryActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static View row(TripEntryActivity activity, int position) {
        RecyclerView rows = (RecyclerView) activity.getViewHolder().list;
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits (up to 30 s) while the condition holds: the trip sync runs its download step inline. */
    static void whilst(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && condition.getAsBoolean(); i++) {
            TripStartTest.settle(100);
        }
    }

    boolean syncing() {
        try {
            return !WorkManager.getInstance(app).getWorkInfosForUniqueWork(TripSync.WORK_NAME).get().get(0).getState().isFinished();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addSavesAnActivityWhoseRowEditOpensInEditMode() throws Exception {
        TripEntryActivity activity = TripEntryActivityTest.open(app, Executors.newSingleThreadExecutor());
        TripStartTest.validated(app);
        whilst(this::syncing); // the sync that the screen starts
        activity.findViewById(R.id.mainFABLL).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shadowView).getVisibility());
        assertEquals("Add Edit", ((TextView) activity.findViewById(R.id.fabAddTitleTV)).getText() + " "
                + ((TextView) activity.findViewById(R.id.fabEditTitleTV)).getText());
        activity.findViewById(R.id.fabAddLL).performClick();
        TripStartTest.settle(100);
        assertEquals(View.GONE, activity.findViewById(R.id.fabAddLL).getVisibility());

        AddTripItemFragment add = (AddTripItemFragment) form(activity);
        add.waitingValidateButton.performClick(); // no title: refused, nothing sent
        assertEquals(activity.getString(R.string.Please_fill_every_fields),
                ((TextView) ((ViewGroup) add.feedbackMessageView).getChildAt(0)).getText().toString());
        add.titleField.setText("Picnic");
        add.waitingValidateButton.performClick(); // POST, then the trip sync: the form closes once it ends
        whilst(() -> form(activity) != null);
        assertEquals("Picnic", ((TextView) row(activity, 2)).getText().toString());

        activity.findViewById(R.id.mainFABLL).performClick();
        activity.findViewById(R.id.fabEditLL).performClick();
        row(activity, 2).performClick(); // action 1: its edit
        await(() -> form(activity) != null && ((AddTripItemFragment) form(activity)).titleField.getText().length() > 0);
        AddTripItemFragment edit = (AddTripItemFragment) form(activity);
        assertEquals("Picnic", edit.titleField.getText().toString());
        assertEquals(activity.getString(R.string.Save), edit.validateButton.getText().toString());
        assertTrue(activity.getListAdapter().isEditMode);
        edit.getView().findViewById(R.id.backBtn).performClick();
        TripStartTest.settle(100);
        assertFalse(activity.getListAdapter().isEditMode);
    }
}
