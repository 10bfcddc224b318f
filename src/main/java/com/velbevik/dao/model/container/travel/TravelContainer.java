package com.velbevik.dao.model.container.travel;

/** The role that a user has in a voyage, as the travel API names it. */
public enum TravelContainer {
    ROLE_TRAVELER("traveler");

    private final String name;

    TravelContainer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
