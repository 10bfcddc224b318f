package app.holder;

/** A list row and the item that it shows. */
public class ViewHolder {
    public Object item;
}
