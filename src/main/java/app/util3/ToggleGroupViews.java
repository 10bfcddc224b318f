package app.util3;

import com.velbevik.view.component.police.ToggleButtonBase;

/** The two toggle buttons of a choice between two (kind 14: the distance units). */
public final class ToggleGroupViews {
    public final ToggleButtonBase firstTB;
    public final ToggleButtonBase secondTB;
    public final int kind;

    public ToggleGroupViews(ToggleButtonBase firstTB, ToggleButtonBase secondTB, int kind) {
        this.firstTB = firstTB;
        this.secondTB = secondTB;
        this.kind = kind;
    }
}
