package player;

import subtitles.CueSet;

/** Hears the player's changes. */
public interface PlayerListener {
    void onAttributesChanged(PlayerAttributes attributes);

    void onCueSet(CueSet cues);

    void onValueChanged(float value);

    void onPlayerEvent(PlayerEvent event);

    /** The session's player state changed. */
    void onInfoChanged(Object info);
}
