package views;

import app.screen.ActionHandler;

/** A screen's footer: its picture, through the image handler. */
public class FooterPanel {
    public final ActionHandler handler;

    public FooterPanel(ActionHandler handler) {
        this.handler = handler;
    }
}
