package androidx.lifecycle;

/**
 * Hands one lifecycle event to a service's registry, once: a later run of the same dispatch does
 * nothing, so an event that a newer one overtook is not sent twice.
 */
public final class LifecycleEventDispatch implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean dispatched;

    public LifecycleEventDispatch(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!dispatched) {
            registry.handleLifecycleEvent(event);
            dispatched = true;
        }
    }
}
