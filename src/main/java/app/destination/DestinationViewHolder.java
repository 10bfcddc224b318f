package app.destination;

import app.screen.ActionHandler;

/** A destination's row: the handler of its picture (an ImageViewWithCallBack). */
public class DestinationViewHolder {
    public final ActionHandler imageHandler;

    public DestinationViewHolder(ActionHandler imageHandler) {
        this.imageHandler = imageHandler;
    }
}
