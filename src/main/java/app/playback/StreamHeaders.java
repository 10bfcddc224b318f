package app.playback;

import java.util.LinkedHashMap;

/** The request headers of a media stream, by name. */
public final class StreamHeaders extends LinkedHashMap<String, String> {
}
