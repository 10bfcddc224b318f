package com.velbevik.dao.model.container.travel;

/** A traveller's role on one trip, as ZTI_TRIPROLE_RELATION keeps it. */
public final class TravelRole {
    public int isMain;
    public long userUpdate;
    public int shouldUpdate;
    public int isOffline;
    public int travelType;
}
