package app.util3;

import com.velbevik.view.component.police.ToggleButtonBase;

/** A pair of toggle buttons of which one is on: select(0) turns the first on, select(1) the second. */
public final class ResultCallback {
    public final ToggleButtonBase firstButton;
    public final ToggleButtonBase secondButton;

    public ResultCallback(ToggleButtonBase firstButton, ToggleButtonBase secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public void select(int index) {
        firstButton.setChecked(index == 0);
        secondButton.setChecked(index != 0);
    }
}
