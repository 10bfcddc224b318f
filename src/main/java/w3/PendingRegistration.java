package w3;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import k3.Event;

/**
 * A registration made ahead of time with its owner, for one kind of event: once the owner is
 * prepared it takes the handle that the owner gives, unless it was released first.
 */
public final class PendingRegistration {

    /** Hands out handles while it is prepared, on its looper, and keeps who holds one. */
    public static final class Owner {
        public int prepareCount;
        public Looper looper;
        public final List<PendingRegistration> listeners = new ArrayList<>();

        /** A handle for the event: the looper, kind and event it was given for. */
        public Object acquire(Looper looper, int eventType, Event event, boolean placeholder) {
            return new Object[] {looper, eventType, event, placeholder};
        }
    }

    public final Owner owner;
    public final int eventType;
    public boolean released;
    public Object handle;

    public PendingRegistration(Owner owner, int eventType) {
        this.owner = owner;
        this.eventType = eventType;
    }
}
