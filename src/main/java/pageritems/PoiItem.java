package pageritems;

/** A page of the places' pager: the place, its day and period of the trip, and its subject. */
public class PoiItem {
    public final int poiId;
    public final int meetingPoiId;
    public final int dayNumber;
    public final int periodType;
    /** The subject's type (accommodation, coupon ...). */
    public final String type;
    public final boolean hasPicture;
    /** The place's subject, once known (0 until then). */
    public int subjectId;
    /** The coupon's offer (0 when it has none). */
    public int offerId;
    /** The page's position in the pager. */
    public int position;

    public PoiItem(int poiId, int meetingPoiId, int dayNumber, int periodType, String type, boolean hasPicture) {
        this.poiId = poiId;
        this.meetingPoiId = meetingPoiId;
        this.dayNumber = dayNumber;
        this.periodType = periodType;
        this.type = type;
        this.hasPicture = hasPicture;
    }
}
