package schedule;

/** Work scheduled for a screen (its owner), which goes on while that screen is there. */
public class ScheduleTask {
    public final Object owner;

    public ScheduleTask(Object owner) {
        this.owner = owner;
    }
}
