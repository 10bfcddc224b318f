package tu;

import android.os.Handler;

/** Posts its task on its handler; the task says whether a run is already waiting. */
public final class DelayedPoster {

    /** Work that runs once per post; pending is set while a run waits. */
    public static final class Task implements Runnable {
        public boolean pending;
        private final Runnable work;

        public Task(Runnable work) {
            this.work = work;
        }

        @Override
        public void run() {
            pending = false;
            work.run();
        }
    }

    public final Handler handler;
    public final Task task;

    public DelayedPoster(Handler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }
}
