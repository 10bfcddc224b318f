package app.link;

import android.view.View;
import android.widget.TextView;

/** A list row that shows an item's text with links: its container, its text view and the item it shows. */
public class LinkHolder {
    public View container;
    public TextView textView;
    public int currentId;
}
