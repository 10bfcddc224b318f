package com.velbevik.dao.model.container.travel;

/** The kinds of a trip's segments (kept with their traveller details and links), by the name stored with them. */
public enum TravelContainerType {
    CRUISE("cruise"),
    DESTINATION("destination"),
    TRANSPORT("transport");

    public final String code;

    TravelContainerType(String code) {
        this.code = code;
    }
}
