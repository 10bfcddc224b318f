package pipeline;

/** One step of the event pipeline, run on a value. */
public interface Step {
    void run(Object value);
}
