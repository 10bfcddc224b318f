package session;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

/** What a session sends a controller that connects to it. */
public final class ConnectionState {
    public SessionBinder sessionBinder;
    public ImmutableList commandButtons = ImmutableList.of();
    public ImmutableList customLayout = ImmutableList.of();
    public ImmutableList buttonPreferences = ImmutableList.of();
    public Bundle sessionExtras = Bundle.EMPTY;
    public Bundle tokenExtras = Bundle.EMPTY;
    public PendingIntent sessionActivity;
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public Player.Commands sessionPlayerCommands = Player.Commands.EMPTY;
    public Player.Commands availablePlayerCommands = Player.Commands.EMPTY;
    public SessionState playerInfo;
    public MediaSession.Token platformToken;
    public int libraryVersion;
    public int interfaceVersion;
}
