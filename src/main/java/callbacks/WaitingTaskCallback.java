package callbacks;

import android.content.Context;

import java.io.File;

import app.document.DocumentListFragment;
import app.document.DocumentViewHolder;
import entities.DocumentItem;
import sharing.BackgroundWaitingTask;

/**
 * Kind 23: deletes the row's document, its file (off the main thread), then its row; the delete
 * button waits until then.
 */
public final class WaitingTaskCallback extends BackgroundWaitingTask {
    public final DocumentViewHolder holder;
    public final DocumentListFragment fragment;
    public final Context context;
    public final int kind;

    public WaitingTaskCallback(DocumentViewHolder holder, DocumentListFragment fragment, Context context, int kind) {
        this.holder = holder;
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object runInBackground() {
        if (kind != 23 || !(holder.item instanceof DocumentItem)) {
            return null;
        }
        DocumentItem item = (DocumentItem) holder.item;
        File file = new File(item.id < 0 ? item.location + "/tmp" : item.location, item.localName == null ? "" : item.localName);
        if (file.isFile()) {
            file.delete();
        }
        return item;
    }

    @Override
    public boolean onTaskCompleted(Object result) {
        if (result != null && !common.ViewUtils.isFragmentGone(fragment)) {
            fragment.removeDocument((DocumentItem) result);
        }
        return false;
    }
}
