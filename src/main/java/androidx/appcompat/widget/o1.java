package androidx.appcompat.widget;

import app.chat.ConversationDialog;

/**
 * The app's deferred screen work, by kind: 17 hides the chat's go-to-bottom control (faded out)
 * once the list is back at its newest message.
 */
public final class o1 implements Runnable {
    public final Object target;
    public final int kind;

    public o1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 17) {
            ConversationDialog dialog = (ConversationDialog) target;
            if (dialog.goToBottomParentLayout != null && dialog.goToBottomParentLayout.getVisibility() == 0) {
                if (dialog.fadeOutAnimation != null) {
                    dialog.goToBottomParentLayout.startAnimation(dialog.fadeOutAnimation);
                }
                dialog.goToBottomParentLayout.setVisibility(8);
            }
        }
    }
}
