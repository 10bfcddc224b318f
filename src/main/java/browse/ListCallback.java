package browse;

import app.guide.task.GuideTask;

/** Kind 0: the subjects' list is shown; the pager goes to the selected subject. */
public final class ListCallback implements Runnable {
    public final GuideTask task;
    public final int kind;

    public ListCallback(GuideTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowserFragment fragment = (BrowserFragment) task.target;
        if (kind == 0 && !ui.ViewUtils.isUnavailable(fragment)) {
            fragment.pager.select(fragment.selectedIndex);
        }
    }
}
