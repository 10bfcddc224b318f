package app.media.codec;

/** Scores a candidate (a codec for a format): 0 does not match, higher matches better. */
public interface Scorer {
    int matches(Object candidate);
}
