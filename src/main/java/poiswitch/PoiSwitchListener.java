package poiswitch;

import android.widget.RadioGroup;

import app.guide.task.GuideTask;

/** Kind 0: the place checked in the switch's radio group becomes the picked one. */
public final class PoiSwitchListener implements RadioGroup.OnCheckedChangeListener {
    public final GuideTask task;
    public final int kind;

    public PoiSwitchListener(GuideTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (kind == 0 && checkedId != -1) {
            ((PoiSwitchFragment) task.target).selectedId = checkedId;
        }
    }
}
