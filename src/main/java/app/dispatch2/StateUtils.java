package app.dispatch2;

/** Rules on player states. */
public final class StateUtils {

    private StateUtils() {
    }

    /**
     * A periodic position update goes out only while the player is still in the same item, period
     * and ad state as the state the controllers last received; a change there waits for the full
     * state update.
     */
    public static boolean shouldNotify(PlayerState state, PlayerState current) {
        return state.mediaItemIndex == current.mediaItemIndex
                && state.periodIndex == current.periodIndex
                && state.playingAd == current.playingAd;
    }
}
