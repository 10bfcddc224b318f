package state;

/** The state of a screen's running action: the map refreshes once it is no longer in progress. */
public class ActionState {
    public final boolean inProgress;

    public ActionState(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
