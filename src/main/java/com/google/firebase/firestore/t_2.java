package com.google.firebase.firestore;

/** A source of the given kind (the app's own class). */
public final class t_2 {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }
}
