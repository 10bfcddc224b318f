package session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/** A media controller's connection to its session, with what the session allowed it. */
public final class ControllerImpl {
    public final Context context;
    public final SessionController controller;
    public final TokenInfo token;
    public final List<Integer> pendingUpdates = new ArrayList<>();
    public final IBinder.DeathRecipient deathRecipient;
    public SessionBinder sessionBinder;
    public TokenInfo connectedToken;
    public MediaController platformController;
    public SessionState playerInfo;
    public PendingIntent sessionActivity;
    public Bundle sessionExtras = Bundle.EMPTY;
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public Player.Commands sessionPlayerCommands = Player.Commands.EMPTY;
    public Player.Commands availablePlayerCommands = Player.Commands.EMPTY;
    public Player.Commands playerCommands = Player.Commands.EMPTY;
    public ImmutableList customLayout = ImmutableList.of();
    public ImmutableList buttonPreferences = ImmutableList.of();
    public ImmutableList resolvedLayout = ImmutableList.of();
    public ImmutableList displayedLayout = ImmutableList.of();

    public ControllerImpl(Context context, SessionController controller, TokenInfo token) {
        this.context = context;
        this.controller = controller;
        this.token = token;
        this.deathRecipient = controller::release;
    }

    public boolean isConnected() {
        return connectedToken != null;
    }

    /** The commands that both sets allow. */
    public static Player.Commands intersectCommands(Player.Commands a, Player.Commands b) {
        Player.Commands.Builder both = new Player.Commands.Builder();
        for (int i = 0; i < a.size(); i++) {
            if (b.contains(a.get(i))) {
                both.add(a.get(i));
            }
        }
        return both.build();
    }

    /** The buttons that the controller may show: the preferences, else the custom layout. */
    public static ImmutableList resolveLayout(ImmutableList preferences, ImmutableList customLayout,
                                              SessionCommands sessionCommands, Player.Commands playerCommands, Bundle extras) {
        return !preferences.isEmpty() ? preferences : customLayout;
    }

    /** The buttons of the resolved layout whose command the controller may send. */
    public static ImmutableList buildDisplayLayout(ImmutableList resolved, ImmutableList customLayout, Bundle extras,
                                                   SessionCommands sessionCommands, Player.Commands playerCommands) {
        ImmutableList.Builder<Object> shown = ImmutableList.builder();
        for (Object item : resolved) {
            CommandButton button = (CommandButton) item;
            boolean allowed = button.sessionCommand != null
                    ? sessionCommands.contains(button.sessionCommand)
                    : playerCommands.contains(button.playerCommand);
            if (allowed) {
                shown.add(button);
            }
        }
        return shown.build();
    }
}
