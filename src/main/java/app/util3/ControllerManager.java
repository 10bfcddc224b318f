package app.util3;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;

import app.dispatch2.ControllerInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The controllers connected to a session, with the session and player commands that each may
 * send, and each one's queue of player commands, run in the order they came.
 */
public final class ControllerManager {

    private static final class Record {
        final SessionCommands sessionCommands;
        final Player.Commands playerCommands;
        final ArrayDeque<Object[]> queue = new ArrayDeque<>();
        boolean running;

        Record(SessionCommands sessionCommands, Player.Commands playerCommands) {
            this.sessionCommands = sessionCommands;
            this.playerCommands = playerCommands;
        }
    }

    private final Object lock = new Object();
    private final Map<ControllerInfo, Record> records = new LinkedHashMap<>();

    public void addController(ControllerInfo controller, SessionCommands sessionCommands,
                              Player.Commands playerCommands) {
        synchronized (lock) {
            records.put(controller, new Record(sessionCommands, playerCommands));
        }
    }

    private Record record(ControllerInfo controller) {
        synchronized (lock) {
            return records.get(controller);
        }
    }

    public boolean isConnected(ControllerInfo controller) {
        return record(controller) != null;
    }

    public boolean hasSessionCommand(ControllerInfo controller, int commandCode) {
        Record record = record(controller);
        return record != null && record.sessionCommands.contains(commandCode);
    }

    public boolean hasCustomCommand(ControllerInfo controller, SessionCommand command) {
        Record record = record(controller);
        return record != null && record.sessionCommands.contains(command);
    }

    public boolean hasPlayerCommand(ControllerInfo controller, int command) {
        Record record = record(controller);
        return record != null && record.playerCommands.contains(command);
    }

    public List getControllers() {
        synchronized (lock) {
            return new ArrayList<>(records.keySet());
        }
    }

    /**
     * Queues the task behind the controller's earlier commands and runs the queue; a task whose
     * command the controller no longer holds when its turn comes is dropped. A controller that is
     * not connected queues nothing.
     */
    public void enqueue(ControllerInfo controller, int command, Runnable task) {
        Record record = record(controller);
        if (record == null) {
            return;
        }
        record.queue.add(new Object[] {command, task});
        if (record.running) {
            return;
        }
        record.running = true;
        try {
            Object[] next;
            while ((next = record.queue.poll()) != null) {
                if (record.playerCommands.contains((Integer) next[0])) {
                    ((Runnable) next[1]).run();
                }
            }
        } finally {
            record.running = false;
        }
    }

    /** A controller that comes in holds no command until it is given some. */
    public void register(ControllerInfo controller) {
        synchronized (lock) {
            if (!records.containsKey(controller)) {
                records.put(controller, new Record(SessionCommands.EMPTY, Player.Commands.EMPTY));
            }
        }
    }

    public void unregister(ControllerInfo controller) {
        synchronized (lock) {
            records.remove(controller);
        }
    }

    /** The connected controller whose callback goes through that binder, or null. */
    public ControllerInfo findSession(android.os.IBinder binder) {
        synchronized (lock) {
            for (ControllerInfo controller : records.keySet()) {
                if (controller.playerInfoListener instanceof android.os.IInterface
                        && ((android.os.IInterface) controller.playerInfoListener).asBinder() == binder) {
                    return controller;
                }
            }
        }
        return null;
    }
}
