package app.state;

import androidx.lifecycle.Observer;

import app.util3.SwitchableTask;

/** Hands the e-mail that the state brings to the task's listener (its first). */
public final class StateObserver implements Observer<String> {
    private final SwitchableTask task;
    private final int kind;

    public StateObserver(SwitchableTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onChanged(String email) {
        if (task.getFirst() instanceof StateListener) {
            ((StateListener) task.getFirst()).onEmail(email);
        }
    }
}
