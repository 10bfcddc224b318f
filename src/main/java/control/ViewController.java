package control;

/** Shows or hides what it controls. */
public interface ViewController {
    void show();

    void hide();
}
