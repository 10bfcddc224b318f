package app.info;

/** The kinds of a place's information that the traveller can suggest changes to. */
public enum InfoType {
    CONTACT_INFOS, OPENING_HOURS, PRICING_INFOS, TRANSPORT_INFOS
}
