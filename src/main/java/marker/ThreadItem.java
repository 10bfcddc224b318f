package marker;

import listitems.ListItem;

/** A chat thread row: its initials in a circle of its colour, its title, and whether it is read. */
public class ThreadItem extends ListItem {
    public String label;
    public String title;
    public int color;
    public boolean read;
}
