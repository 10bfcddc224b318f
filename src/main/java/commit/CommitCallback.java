package commit;

import app.guide.task.GuideTask;

import browse.BrowserFragment;

import java.util.ArrayList;

/** Kind 10: the first subject is shown; the whole list follows, so that the first page appears at once. */
public final class CommitCallback implements Runnable {
    public final GuideTask task;
    public final ArrayList list;
    public final int kind;

    public CommitCallback(GuideTask task, ArrayList list, int kind) {
        this.task = task;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowserFragment fragment = (BrowserFragment) task.target;
        if (kind == 10 && !ui.ViewUtils.isUnavailable(fragment)) {
            fragment.adapter.submitList(list);
        }
    }
}
