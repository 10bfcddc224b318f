package addons;

/** The trip's add-on: its state (negative: withdrawn) and whether it is active. */
public class Addon {
    public int id;
    public int state;
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
