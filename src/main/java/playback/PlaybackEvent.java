package playback;

import androidx.media3.common.Player;

import pages.Page;

/** The page now shown, with the player that plays (or stopped for) it; page is null for none. */
public final class PlaybackEvent {
    public Player player;
    public Page page;
}
