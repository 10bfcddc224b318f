package reveal;

import android.util.Property;

/** The reveal circle of a widget as an animated property. */
public final class RevealProperty extends Property<RevealWidget, RevealInfo> {
    public static final Property<RevealWidget, RevealInfo> CIRCULAR_REVEAL = new RevealProperty();

    private RevealProperty() {
        super(RevealInfo.class, "circularReveal");
    }

    @Override
    public RevealInfo get(RevealWidget widget) {
        return widget.getRevealInfo();
    }

    @Override
    public void set(RevealWidget widget, RevealInfo info) {
        widget.setRevealInfo(info);
    }
}
