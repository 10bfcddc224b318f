package androidx.recyclerview.widget;

import app.chat.ConversationDialog;
import android.view.View;

/**
 * The app's list scroll listener, by kind: 2 the chat, which shows its go-to-bottom control while
 * the newest message is out of sight and hides it (ConversationDialog.refreshTask) at the bottom.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ListScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind != 2) {
            return;
        }
        ConversationDialog dialog = (ConversationDialog) target;
        if (dialog.goToBottomParentLayout == null || dialog.handler == null) {
            return;
        }
        boolean atBottom = !recyclerView.canScrollVertically(1);
        if (atBottom) {
            dialog.handler.post(dialog.refreshTask);
        } else if (dialog.goToBottomParentLayout.getVisibility() != 0) {
            ConversationDialog.setGoToBottomTextColor(dialog, true);
            if (dialog.fadeInAnimation != null) {
                dialog.goToBottomParentLayout.startAnimation(dialog.fadeInAnimation);
            }
            dialog.goToBottomParentLayout.setVisibility(View.VISIBLE);
        }
    }
}
