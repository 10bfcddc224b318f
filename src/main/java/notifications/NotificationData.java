package notifications;

import java.time.OffsetDateTime;

/** A notification of a trip to show to its user between two times (title and extras encrypted). */
public final class NotificationData {
    public String nid;
    public String body;
    public int userId;
    public int voyageId;
    public OffsetDateTime start;
    public OffsetDateTime end;
    public String data;
    public String type;
}
