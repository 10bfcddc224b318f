package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import com.velbevik.audio.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The session pushes its player's state to each controller, and tells its service. */
@RunWith(RobolectricTestRunner.class)
public class SessionStateTest {

    private ServiceController<PlaybackService> service;
    private SessionCore core;
    private Player player;
    private final SessionCommandTest.Recorder allowed = new SessionCommandTest.Recorder();
    private final SessionCommandTest.Recorder limited = new SessionCommandTest.Recorder();

    @Before
    public void setUp() {
        service = Robolectric.buildService(PlaybackService.class).create();
        core = service.get().session.session;
        player = service.get().player;
        SessionCommandTest.connect(core, allowed, SessionCommands.EMPTY,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE);
        SessionCommandTest.connect(core, limited, SessionCommands.EMPTY, Player.COMMAND_PLAY_PAUSE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void eachControllerGetsTheNewStateWithItsOwnAnswers() {
        player.setMediaItem(MediaItem.fromUri("file:///trip/a.mp3"), 4000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4000, allowed.states.get(0).positionMs);
        assertTrue(allowed.flags.get(0)[0] && allowed.flags.get(0)[1]);
        assertEquals(4000, limited.states.get(0).positionMs);
        assertTrue(!limited.flags.get(0)[0] && !limited.flags.get(0)[1]);
    }

    @Test
    public void aReleasedSessionSkipsThePush() {
        core.release();

        new SessionTask(core, 2).run();

        assertTrue(allowed.states.isEmpty());
    }

    @Test
    public void thePushWaitsForAPendingChangeOrAChangedItem() {
        player.setMediaItems(java.util.Arrays.asList(MediaItem.fromUri("file:///trip/a.mp3"), MediaItem.fromUri("file:///trip/b.mp3")));
        shadowOf(Looper.getMainLooper()).idle();
        allowed.states.clear();

        core.handler.sendEmptyMessageDelayed(1, 60000);
        new SessionTask(core, 2).run();
        core.handler.removeMessages(1);
        player.seekTo(1, 0);
        assertFalse(core.handler.hasMessages(1));
        new SessionTask(core, 2).run();
        assertTrue(allowed.states.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, allowed.states.get(0).mediaItemIndex);
    }

    @Test
    public void theServiceShowsTheCurrentItemInItsNotification() {
        NotificationManager manager = service.get().getSystemService(NotificationManager.class);
        new SessionTask(core, 1).run();
        assertNull(shadowOf(manager).getNotification(PlaybackService.NOTIFICATION_ID));

        player.setMediaItem(new MediaItem.Builder().setUri("file:///trip/a.mp3")
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("Harbour walk").build()).build());
        new SessionTask(core, 1).run();

        Notification notification = shadowOf(manager).getNotification(PlaybackService.NOTIFICATION_ID);
        assertEquals("Harbour walk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
