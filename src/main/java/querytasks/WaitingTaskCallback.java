package querytasks;

/** The listeners of a waiting task that a screen runs: told of its success, error or cancel. */
public class WaitingTaskCallback {
    public Object successListener;
    public Object errorListener;
    public Object cancelListener;
}
