package handlers;

import android.content.Context;

import com.velbevik.view.component.police.WaitingButton;

import app.document.DocumentDialog;
import app.document.DocumentListFragment;
import app.document.DocumentViewHolder;
import entities.DocumentItem;

/** Kind 7: a tap on a document's row opens the document (DocumentDialog) over its list. */
public final class ContextActionTask implements WaitingButton.WaitingTask {
    public final DocumentViewHolder holder;
    public final Context context;
    public final DocumentListFragment fragment;
    public final int kind;

    public ContextActionTask(DocumentViewHolder holder, Context context, DocumentListFragment fragment, int kind) {
        this.holder = holder;
        this.context = context;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run(WaitingButton button) {
        if (kind != 7 || !(holder.item instanceof DocumentItem) || common.ViewUtils.isFragmentGone(fragment)) {
            return;
        }
        DocumentItem item = (DocumentItem) holder.item;
        String folder = item.id < 0 ? item.location + "/tmp" : item.location;
        DocumentDialog.showDocumentDialog(-1, null, item.id, item.fileName, item.url, folder, item.localName,
                false, false, false, false, fragment.getChildFragmentManager());
    }
}
