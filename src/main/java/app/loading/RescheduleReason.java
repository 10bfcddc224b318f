package app.loading;

/** Why a load runs again: its data is there and goes to the source executor to be cached. */
public enum RescheduleReason {
    SWITCH_TO_SOURCE_SERVICE
}
