package app.reservation;

/** A reservation at a place, as its shared text lists it: dates, number, room and notes. */
public final class ReservationRow {
    public String startLabel;
    public String endLabel;
    public String reservationNumber;
    public String roomType;
    public String details;
    public String notes;
    public String startDetail;
    public String endDetail;
    public String remarks;
    public String extraInfo;
}
