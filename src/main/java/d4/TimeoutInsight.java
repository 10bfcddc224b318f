package d4;

import java.util.ArrayList;
import java.util.List;

/** Notes on why a call timed out, as "[note, note]"; kind says how many notes it expects. */
public final class TimeoutInsight {
    private final List<String> notes;

    public TimeoutInsight(int kind) {
        notes = new ArrayList<>(kind);
    }

    public TimeoutInsight append(Object note) {
        notes.add(String.valueOf(note));
        return this;
    }

    @Override
    public String toString() {
        return notes.toString();
    }
}
