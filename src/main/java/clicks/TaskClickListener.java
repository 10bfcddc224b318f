package clicks;

import android.view.View;

import app.guide.task.GuideTask;

/** Kind 11: a tap on a place's radio button of the switch makes it the picked place. */
public final class TaskClickListener implements View.OnClickListener {
    public final GuideTask task;
    public final int kind;

    public TaskClickListener(GuideTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 11) {
            ((poiswitch.PoiSwitchFragment) task.target).selectedId = view.getId();
        }
    }
}
