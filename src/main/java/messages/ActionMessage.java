package messages;

/** A message that the app's screens send each other, by type (a number). */
public class ActionMessage {
    public final int type;
    public final Object data;

    public ActionMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static boolean hasType(ActionMessage message, int type) {
        return message != null && message.type == type;
    }
}
