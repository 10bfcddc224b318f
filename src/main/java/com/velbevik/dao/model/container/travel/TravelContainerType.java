package com.velbevik.dao.model.container.travel;

/** The kinds of a trip's segments whose traveller details are kept, by the name stored with them. */
public enum TravelContainerType {
    CRUISE("cruise");

    public final String code;

    TravelContainerType(String code) {
        this.code = code;
    }
}
