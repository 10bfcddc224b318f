package items;

import listitems.ListItem;

/** A subject row of the subject dialogs: its id, symbol, title, colour and count of places. */
public class ChatItem extends ListItem {
    public int id;
    public String symbol;
    public String title;
    public int color;
    /** The places of the subject; -1 where the row shows no count. */
    public int count;
}
