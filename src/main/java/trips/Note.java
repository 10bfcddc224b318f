package trips;

import java.time.OffsetDateTime;

/** A note on a picture: its text and its date and time (none when it was never set). */
public class Note {
    public String text;
    public OffsetDateTime dateTime;

    public Note(String text, OffsetDateTime dateTime) {
        this.text = text;
        this.dateTime = dateTime;
    }

    /** The note's date and time, or now when it has none. */
    public OffsetDateTime getDateTime() {
        return dateTime != null ? dateTime : OffsetDateTime.now();
    }
}
