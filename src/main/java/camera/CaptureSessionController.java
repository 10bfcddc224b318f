package camera;

/** A camera capture session's life: its state, under lock, and the opener that starts it. */
public class CaptureSessionController {
    public enum State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    /** Starts opening the session; stopped when the open failed. */
    public static class Opener {
        public boolean stopped;

        public void stop() {
            stopped = true;
        }
    }

    public final Object lock = new Object();
    public final Opener opener = new Opener();
    public State state = State.UNINITIALIZED;

    public void release() {
        state = State.RELEASED;
    }
}
