package app.dispatch;

/** An open entry of a cascading menu: the menu that it shows, closed when a sibling opens. */
public class ActionClickListener {
    public final Token token;
    public boolean open = true;

    public ActionClickListener(Token token) {
        this.token = token;
    }

    public void close() {
        open = false;
    }
}
