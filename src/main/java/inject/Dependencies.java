package inject;

/** The parts that the event pipeline is built from. */
public class Dependencies {
    public Object eventSource;
    public Object uptimeSource;
    public Object schedulerSource;
    public Object storeSource;
    public Object uploadStep;
    public Object initStep;
    public Object config;
}
