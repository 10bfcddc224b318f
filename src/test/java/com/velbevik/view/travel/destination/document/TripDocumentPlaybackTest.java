package com.velbevik.view.travel.destination.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;

import com.velbevik.audio.PlaybackService;
import entries.PageEntry;
import events.EventBusProvider;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import pages.Page;
import playback.PlaybackEvent;

/** A trip document page with sound plays on the session service's player; another page pauses it. */
@RunWith(RobolectricTestRunner.class)
public class TripDocumentPlaybackTest {

    private static Page page(int id, String url) {
        Page page = new Page();
        page.id = id;
        page.url = url;
        return page;
    }

    @Test
    public void aMediaPageSeeksAndPlaysAndAPageWithoutMediaPauses() {
        ServiceController<PlaybackService> service = Robolectric.buildService(PlaybackService.class).create();
        try {
            service.get().player.setMediaItems(Arrays.asList(MediaItem.fromUri("file:///trip/a.mp3"), MediaItem.fromUri("file:///trip/b.mp3")));
            TripDocumentActivity screen = Robolectric.buildActivity(TripDocumentActivity.class).setup().get();
            // nothing in the app hands the service's player to the screen yet
            screen.player = service.get().player;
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
        } finally {
            service.destroy();
        }
    }
}
