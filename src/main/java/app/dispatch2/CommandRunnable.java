/*
 * Runs one session or custom command for a controller after checking in the session's controller
 * manager that the controller may use it. A failed check sends result code -4 with the command's
 * sequence number instead of calling the handler.
 */
package app.dispatch2;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import app.util3.ControllerManager;

public final class CommandRunnable implements Runnable {

    public final SessionStub session;
    public final ControllerInfo info;
    public final SessionCommand command;
    public final int sequenceNumber;
    public final int commandCode;
    public final CommandHandler handler;
    public final SessionCore controller;

    public CommandRunnable(SessionStub session, ControllerInfo info, SessionCommand command, int sequenceNumber, int commandCode,
                           CommandHandler handler, SessionCore controller) {
        this.session = session;
        this.info = info;
        this.command = command;
        this.sequenceNumber = sequenceNumber;
        this.commandCode = commandCode;
        this.handler = handler;
        this.controller = controller;
    }

    @Override
    public final void run() {
        ControllerManager manager = session.controllers;
        // A controller that is no longer connected gets no result at all, not even an error code.
        if (!manager.isConnected(info)) {
            return;
        }
        // A non-null custom command takes precedence and commandCode is then not checked. Only
        // when command is null is commandCode looked up as a session command.
        if (command != null) {
            if (!manager.hasCustomCommand(info, command)) {
                SessionStub.sendResult(info, sequenceNumber, new SessionResult(-4));
                return;
            }
        } else if (!manager.hasSessionCommand(info, commandCode)) {
            SessionStub.sendResult(info, sequenceNumber, new SessionResult(-4));
            return;
        }
        handler.execute(controller, info, sequenceNumber);
    }
}
