package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionResult;

import app.legacy.RemoteUser;

import com.velbevik.audio.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A controller's commands reach the session's player when it may send them, else get -4. */
@RunWith(RobolectricTestRunner.class)
public class SessionCommandTest {

    /** Records what the session sends to one controller. */
    static final class Recorder implements ControllerCallback {
        final List<PlayerState> states = new ArrayList<>();
        final List<boolean[]> flags = new ArrayList<>();
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onPlayerStateChanged(int sequence, PlayerState state, boolean canGetCurrentItem,
                                         boolean canGetTimeline, int controllerVersion) {
            states.add(state);
            flags.add(new boolean[] {canGetCurrentItem, canGetTimeline});
        }

        @Override
        public void onSessionResult(int sequence, SessionResult result) {
            results.add(result.resultCode);
        }
    }

    static ControllerInfo connect(SessionCore core, Recorder recorder, SessionCommands session, int... playerCommands) {
        ControllerInfo info = new ControllerInfo(new RemoteUser("com.example.remote", 7, 10070), 7, 10070,
                false, recorder, Bundle.EMPTY);
        core.stub.controllers.addController(info, session, new Player.Commands.Builder().addAll(playerCommands).build());
        return info;
    }

    private ServiceController<PlaybackService> service;
    private SessionCore core;
    private Player player;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        service = Robolectric.buildService(PlaybackService.class).create();
        core = service.get().session.session;
        player = service.get().player;
        player.setMediaItems(Arrays.asList(MediaItem.fromUri("file:///trip/a.mp3"), MediaItem.fromUri("file:///trip/b.mp3")));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** The app's way of running a player command: the player task inside a session task. */
    private static CommandHandler playerTask(int type) {
        return (session, controller, sequence) -> {
            new TypedRunner(type).accept(session.playerWrapper);
            return null;
        };
    }

    private void send(ControllerInfo info, int command, int type) {
        new CommandTask(core.stub, info, command, 1, core, playerTask(type)).run();
    }

    @Test
    public void allowedPlayerCommandsReachThePlayer() {
        ControllerInfo info = connect(core, recorder, SessionCommands.EMPTY,
                Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_STOP,
                Player.COMMAND_SEEK_TO_DEFAULT_POSITION, Player.COMMAND_SEEK_TO_NEXT);

        send(info, Player.COMMAND_PREPARE, 9);
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        send(info, Player.COMMAND_PLAY_PAUSE, 0);
        assertTrue(player.getPlayWhenReady());
        send(info, Player.COMMAND_SEEK_TO_NEXT, 10);
        assertEquals(1, player.getCurrentMediaItemIndex());
        player.seekTo(1, 5000);
        send(info, Player.COMMAND_SEEK_TO_DEFAULT_POSITION, 4);
        assertEquals(0, player.getCurrentPosition());
        send(info, Player.COMMAND_PLAY_PAUSE, 1);
        assertFalse(player.getPlayWhenReady());
        send(info, Player.COMMAND_STOP, 7);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(recorder.results.isEmpty());
    }

    @Test
    public void aCallerWithoutThePermissionGetsMinus4() {
        ControllerInfo info = connect(core, recorder, SessionCommands.EMPTY, Player.COMMAND_STOP);

        send(info, Player.COMMAND_PLAY_PAUSE, 0);

        assertFalse(player.getPlayWhenReady());
        assertEquals(Arrays.asList(SessionResult.RESULT_ERROR_PERMISSION_DENIED), recorder.results);
    }

    @Test
    public void sessionAndCustomCommandsRunOnlyWhenHeld() {
        SessionCommand custom = new SessionCommand("trip.bookmark", Bundle.EMPTY);
        ControllerInfo info = connect(core, recorder, new SessionCommands.Builder()
                .add(SessionCommand.COMMAND_CODE_SESSION_SET_RATING).build());
        int[] ran = {0};
        CommandHandler handler = (session, controller, sequence) -> ran[0]++;

        new CommandRunnable(core.stub, info, null, 1, SessionCommand.COMMAND_CODE_SESSION_SET_RATING, handler, core).run();
        new CommandRunnable(core.stub, info, custom, 2, 0, handler, core).run();
        new CommandRunnable(core.stub, info, null, 3, SessionCommand.COMMAND_CODE_LIBRARY_SEARCH, handler, core).run();

        assertEquals(1, ran[0]);
        assertEquals(Arrays.asList(-4, -4), recorder.results);
    }

    @Test
    public void aControllerThatIsNotConnectedIsIgnored() {
        ControllerInfo info = new ControllerInfo(new RemoteUser("com.example.gone", 8, 1), 8, 1, false, recorder, Bundle.EMPTY);

        new CommandRunnable(core.stub, info, null, 1, SessionCommand.COMMAND_CODE_SESSION_SET_RATING, (s, c, q) -> null, core).run();

        assertTrue(recorder.results.isEmpty());
    }

    @Test
    public void anUnsupportedCommandIsAnsweredWithMinus6() {
        ControllerInfo info = connect(core, recorder, SessionCommands.EMPTY);

        Object done = new CommandWrapper(new TypedRunner(2), 1).execute(core, info, 5);

        assertTrue(((java.util.concurrent.Future) done).isDone());
        assertEquals(Arrays.asList(SessionResult.RESULT_ERROR_NOT_SUPPORTED), recorder.results);
    }

    @Test
    public void aReleasedSessionRunsNoCommand() {
        ControllerInfo info = connect(core, recorder, SessionCommands.EMPTY);
        core.release();

        new CommandWrapper(new TypedRunner(2), 1).execute(core, info, 5);

        assertTrue(recorder.results.isEmpty());
    }

    @Test
    public void theItemsAControllerSendsReachThePlayer() {
        new TypedRunner(3).deliver(core.playerWrapper, null, Arrays.asList(MediaItem.fromUri("file:///trip/c.mp3")));

        assertEquals(1, player.getMediaItemCount());
    }
}
