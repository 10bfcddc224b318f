package jobs;

import app.browse.map.TaskDispatcher;

/** A task of the dispatcher (target, payload, kind), run when the pool takes it. */
public class QueuedTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public QueuedTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        new TaskDispatcher(target, payload, kind).run();
    }
}
