package views;

import app.screen.ActionHandler;

/** A panel of actions with a picture, through the image handler. */
public class ActionPanel {
    public final ActionHandler handler;

    public ActionPanel(ActionHandler handler) {
        this.handler = handler;
    }
}
