package journal;

import java.time.OffsetDateTime;

/**
 * Keeps an edited note: data names the journal picture (empty for another picture's note). It is
 * called on a background thread.
 */
public interface NotesListener {
    void saveNote(String data, OffsetDateTime dateTime, String text);
}
