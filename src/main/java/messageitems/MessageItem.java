package messageitems;

import listitems.ListItem;

/** A text row that can be selected. */
public class MessageItem extends ListItem {
    public String text;
}
