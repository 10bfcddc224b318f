package navigation;

/** A screen that handles the back press itself. */
public interface BackButtonHandler {
    void backButton();
}
