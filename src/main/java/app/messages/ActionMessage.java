package app.messages;

/** The screens' message, with a check against several types. */
public class ActionMessage extends messages.ActionMessage {
    public ActionMessage(int type, Object data) {
        super(type, data);
    }

    public static boolean isAnyOf(messages.ActionMessage message, int... types) {
        if (message != null) {
            for (int type : types) {
                if (message.type == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
