package pickers;

import java.time.OffsetDateTime;

/** Told of the date picked (null when the date was cleared). */
public interface DateSetListener {
    void onDateSet(OffsetDateTime date);
}
