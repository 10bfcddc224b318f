package com.velbevik.dao.model.container.travel;

/** The kinds of a trip's items, by the code that the relation table stores. */
public enum ItemKind {
    DESTINATION("destination"),
    TRANSPORT("transport");

    public final String code;

    ItemKind(String code) {
        this.code = code;
    }
}
