/*
 * Checks that a controller may use a player command and, if so, hands the work to the controller
 * manager's queue for that controller and command. A disallowed command gets result code -4 for
 * its sequence number. On the allowed path, beforeCommand runs on the session before the handler
 * in both branches.
 */
package app.dispatch2;

import androidx.media3.session.SessionResult;

import app.handlers.CallbackHandler;
import app.util3.ControllerManager;

public final class CommandTask implements Runnable {

    public final SessionStub session;
    public final ControllerInfo info;
    public final int command;
    public final int sequenceNumber;
    public final SessionCore sessionImpl;
    public final CommandHandler handler;

    public CommandTask(SessionStub session, ControllerInfo info, int command, int sequenceNumber,
                       SessionCore sessionImpl, CommandHandler handler) {
        this.session = session;
        this.info = info;
        this.command = command;
        this.sequenceNumber = sequenceNumber;
        this.sessionImpl = sessionImpl;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ControllerManager manager = session.controllers;
        if (!manager.hasPlayerCommand(info, command)) {
            SessionStub.sendResult(info, sequenceNumber, new SessionResult(-4));
            return;
        }
        SessionCore sessionVar = sessionImpl;
        CallbackHandler callbackHandler = sessionVar.callbackHandler;
        sessionVar.beforeCommand(info);
        callbackHandler.getClass();
        CommandHandler handler = this.handler;
        // For command 27 the handler runs at once on this thread, and an EmptyTask is still
        // enqueued under the same controller and command code. Every other command runs the
        // handler later, from inside the queued lambda.
        if (command == 27) {
            handler.execute(sessionVar, info, sequenceNumber);

            ControllerInfo controllerInfo = info;
            int fn = command;
            manager.enqueue(controllerInfo, fn, new EmptyTask());
        } else {
            manager.enqueue(info, command, () -> {
                handler.execute(sessionVar, info, sequenceNumber);
            });
        }
    }
}
