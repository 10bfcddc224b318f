// Stand-in for Firebase Firestore's FieldValue (com.google.firebase.firestore), which Maven Central
// does not serve: a value worked out by the store when it is written.
package com.google.firebase.firestore;

public abstract class FieldValue {

    /** Adds delta to the stored number (a missing or non-numeric value counts as 0). */
    public static FieldValue increment(long delta) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                if (current instanceof Double || current instanceof Float) {
                    return ((Number) current).doubleValue() + delta;
                }
                return (current instanceof Number ? ((Number) current).longValue() : 0L) + delta;
            }
        };
    }

    abstract Object applyTo(Object current);
}
