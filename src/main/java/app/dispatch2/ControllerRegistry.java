package app.dispatch2;

import java.util.HashMap;

/**
 * The controllers that the app connects to its sessions, one pending entry a session holder;
 * SwitchRunnable kind 4 takes an entry out and releases its controller.
 */
public final class ControllerRegistry {

    public final HashMap<SessionHolder, ControllerEntry> controllers = new HashMap<>();
}
