/*
 * Adapts a CommandHandler so that its call goes through SessionStub.dispatch, paired with a
 * PendingResult for the same controller and sequence number. The mode field picks the kind passed
 * to PendingResult.
 */
package app.dispatch2;

public final class CommandWrapper implements CommandHandler {

    public final int mode;
    public final CommandHandler inner;

    public CommandWrapper(CommandHandler sessionCallback, int n) {
        this.mode = n;
        this.inner = sessionCallback;
    }

    @Override
    public final Object execute(SessionCore controller, ControllerInfo controllerInfo, int sequence) {
        int n = this.mode;
        // Any non-zero mode builds the PendingResult with kind 1 and returns the value of
        // dispatch. Mode 0 never returns normally.
        if (n != 0) {
            PendingResult task = new PendingResult(controllerInfo, sequence, 1);
            Object returning = SessionStub.dispatch(controller, controllerInfo, sequence, inner, task);
            return returning;
        } else {
            if (controller == null) {
                PendingResult task = new PendingResult(controllerInfo, sequence, 0);
                SessionStub.dispatch(null, controllerInfo, sequence, inner, task);
                throw null;
            }
            throw new ClassCastException();
        }
    }
}
