package app.callback;

import com.google.firebase.firestore.t_2;

/** A config callback of the given kind, with its source. */
public final class ConfigCallback {
    public final t_2 source;
    public final int kind;

    public ConfigCallback(t_2 source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
