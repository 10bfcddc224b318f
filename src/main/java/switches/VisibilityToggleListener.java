package switches;

import android.view.View;
import android.widget.CompoundButton;

/** Shows or hides a view with a switch: kind 1 hides it while the switch is on, others show it then. */
public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    public final int kind;

    public VisibilityToggleListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        view.setVisibility(checked == (kind == 1) ? View.GONE : View.VISIBLE);
    }
}
