package strings;

import android.util.Log;

/** Builds the text of clauses and messages from their parts. */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    /** head + first + middle + second + tail, ready for more: the tail's value follows. */
    public static StringBuilder start(String head, int first, String middle, String tail, int second) {
        return new StringBuilder(head).append(first).append(middle).append(second).append(tail);
    }

    /** Logs the message followed by the value. */
    public static void logWarning(int value, String message) {
        Log.w("KeyBuilder", message + value);
    }

    /** before + value + after, ready for more. */
    public static StringBuilder wrapNumber(int value, String before, String after) {
        return new StringBuilder(before).append(value).append(after);
    }

    /** The text, ready for more. */
    public static StringBuilder wrap(String text) {
        return new StringBuilder(text);
    }
}
