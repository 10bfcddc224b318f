package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** A click of a dialog's button; kinds 15 (cancel) and 16 (back) close the dialog. */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
            case 16:
                ((DialogFragment) target).dismiss();
                return;
            default:
                return;
        }
    }
}
