package support;

/** Holds the toggle of a screen's option (the route toggle). */
public class ToggleHolder {
    public final android.widget.CompoundButton toggle;

    public ToggleHolder(android.widget.CompoundButton toggle) {
        this.toggle = toggle;
    }
}
