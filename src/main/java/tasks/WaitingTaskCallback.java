package tasks;

/** Handles the end of a row's waiting task (the holder keeps it for its adapter). */
public interface WaitingTaskCallback {
}
