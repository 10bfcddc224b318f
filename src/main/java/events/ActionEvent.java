package events;

import holders.ValueHolder;

/** An action of a screen's bus: its code says what happened (31: a new location), with its payload. */
public class ActionEvent {
    public final int code;
    public final ValueHolder payload;

    public ActionEvent(int code, ValueHolder payload) {
        this.code = code;
        this.payload = payload;
    }
}
