package voyage;

import java.time.LocalDateTime;

/** A traveller's voyage: its id and last day (null when not known). */
public final class Voyage {
    public final int id;
    public final LocalDateTime endDate;

    public Voyage(int id, LocalDateTime endDate) {
        this.id = id;
        this.endDate = endDate;
    }

    /** Whether the voyage ended before now; one with no end date never expires. */
    public boolean isExpired() {
        return endDate != null && endDate.isBefore(LocalDateTime.now());
    }
}
