package app.util3;

import com.velbevik.view.component.police.ToggleButtonBase;

/**
 * A pair of toggle buttons of which one is on: select(0) turns the first on, select(1) the second;
 * or, for a gallery row, the target of its picture.
 */
public final class ResultCallback {
    public final ToggleButtonBase firstButton;
    public final ToggleButtonBase secondButton;
    /** Built for an image instead: the target that the fetched picture goes to. */
    public final Object target;

    public ResultCallback(ToggleButtonBase firstButton, ToggleButtonBase secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.target = null;
    }

    public ResultCallback(Object target) {
        this.firstButton = null;
        this.secondButton = null;
        this.target = target;
    }

    public void select(int index) {
        firstButton.setChecked(index == 0);
        secondButton.setChecked(index != 0);
    }
}
