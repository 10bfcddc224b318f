package bindings;

/** Hears the text that an action (a page load, a request) answers with. */
public interface TextActionListener {
    void onTextAction(String response);
}
