package com.velbevik.dao.model.container.travel;

/** A traveller's role on a trip, with its id in ZTRIPROLEID and its name in the trip's JSON. */
public enum TravelContainer {
    ROLE_TRAVELER(1, "traveler");

    public final int id;
    private final String name;

    TravelContainer(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The role of that name; a name that is no known role is the traveller's. */
    public static TravelContainer getRole(String name) {
        for (TravelContainer role : values()) {
            if (role.name.equalsIgnoreCase(name)) {
                return role;
            }
        }
        return ROLE_TRAVELER;
    }
}
