package wo;

/** Work run once the list's first item is selected. */
public interface Action {
    void run();
}
