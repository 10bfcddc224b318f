package screen;

/** A screen that takes the actions of its parts (an action code and its argument). */
public interface ScreenCallbacks {
    void onAction(int action, int argument);
}
