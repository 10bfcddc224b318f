package time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.junit.Test;

public class ParseOffsetTest {

    @Test
    public void anItinerarysDatesReadWithTheirOffsetOrAsADayInUtc() {
        assertEquals(OffsetDateTime.of(2026, 5, 1, 9, 30, 0, 0, ZoneOffset.ofHours(2)), DateFormats.parseOffset("2026-05-01T09:30:00+02:00"));
        assertEquals(OffsetDateTime.of(2026, 5, 1, 0, 0, 0, 0, ZoneOffset.UTC), DateFormats.parseOffset("2026-05-01"));
    }

    @Test
    public void anEmptyOrUnreadableDateIsNone() {
        assertNull(DateFormats.parseOffset(""));
        assertNull(DateFormats.parseOffset(null));
        assertNull(DateFormats.parseOffset("May 1st"));
    }
}
