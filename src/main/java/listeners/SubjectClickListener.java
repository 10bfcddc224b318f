package listeners;

import adapters.ItemClickListener;
import items.ChatItem;
import listitems.ListItem;
import subjects.GuideCategoryDialog;

/** The click on a subject row; kind 10 gives the row's subject to the category dialog. */
public final class SubjectClickListener implements ItemClickListener {
    public final Object target;
    public final int kind;

    public SubjectClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(ListItem item) {
        if (kind == 10) {
            ((GuideCategoryDialog) target).onSubjectSelected((ChatItem) item);
        }
    }
}
