package items;

import listitems.ListItem;

/** A subject row of the subject dialogs: its symbol, title and colour. */
public class ChatItem extends ListItem {
    public String symbol;
    public String title;
    public int color;
}
