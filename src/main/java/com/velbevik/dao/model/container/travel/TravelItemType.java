package com.velbevik.dao.model.container.travel;

/** A kind of trip item as the share and trip queries name it; the relation table's kind. */
public enum TravelItemType {
    DESTINATION(ItemKind.DESTINATION);

    public final ItemKind kind;

    TravelItemType(ItemKind kind) {
        this.kind = kind;
    }
}
