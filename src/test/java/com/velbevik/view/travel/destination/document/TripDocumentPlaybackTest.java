package com.velbevik.view.travel.destination.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;

import com.velbevik.audio.PlaybackService;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.tripmasters.guides.R;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.TripEntryActivityTest;
import com.velbevik.view.travel.destination.TripEntryActivity;
import entries.PageEntry;
import events.EventBusProvider;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import pages.Page;
import playback.PlaybackEvent;

/** The trip entry's documents card opens the documents' screen, which binds to the session service for its player: a page with sound plays on it; another page pauses it. */
@RunWith(RobolectricTestRunner.class)
public class TripDocumentPlaybackTest {

    private static Page page(int id, String url) {
        Page page = new Page();
        page.id = id;
        page.url = url;
        return page;
    }

    @Test
    public void aMediaPageSeeksAndPlaysAndAPageWithoutMediaPauses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivityTest.installDatabase(app); // the screen loads the trip's pages
        // the screen binds to the playback service: Android creates it and hands the screen what its onBind gives
        Intent bind = new Intent(app, PlaybackService.class);
        ServiceController<PlaybackService> service = Robolectric.buildService(PlaybackService.class, bind).create();
        try {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.get().onBind(bind));
            // the session's queue, as a controller's set-items command (TypedRunner.deliver) would fill it
            service.get().player.setMediaItems(Arrays.asList(MediaItem.fromUri("file:///trip/a.mp3"), MediaItem.fromUri("file:///trip/b.mp3")));
            // the screen as the app opens it: the trip entry's documents card
            TripEntryActivityTest.forgetWorkManager();
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(runnable -> { }).build());
            TripEntryActivity entry = Robolectric.buildActivity(TripEntryActivity.class).setup().get();
            entry.findViewById(R.id.stickyDocumentInc).performClick();
            Intent opened = shadowOf(entry).getNextStartedActivity();
            assertEquals(TripDocumentActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<TripDocumentActivity> started = Robolectric.buildActivity(TripDocumentActivity.class, opened).setup();
            shadowOf(Looper.getMainLooper()).idle();
            TripDocumentActivity screen = started.get();
            assertSame(service.get().player, screen.player);
            EventBusProvider events = new ViewModelProvider(screen).get(EventBusProvider.class);

            Page audio = page(42, "https://127.0.0.1/guide/b.mp3");
            screen.onPageItemSelected(audio, new PageEntry("42"), 1, 3000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, screen.player.getCurrentMediaItemIndex());
            assertEquals(3000, screen.player.getCurrentPosition());
            assertTrue(screen.player.getPlayWhenReady());
            assertSame(audio, ((PlaybackEvent) events.events.getValue()).page);
            assertEquals(Long.valueOf(3000), screen.savedPositions.get("42")[1]);

            Page text = page(43, "https://127.0.0.1/guide/notes.pdf");
            screen.onPageItemSelected(text, null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.player.getPlayWhenReady());
            assertSame(text, ((PlaybackEvent) events.events.getValue()).page);

            started.destroy();
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(screen.pageChangeCallback));
        } finally {
            service.destroy();
            TripEntryActivityTest.forgetWorkManager();
        }
    }
}
