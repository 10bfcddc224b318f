package pages;

/** A page of the guide (a ZPAGE row) that a list shows and the browser opens. */
public class PageItem extends model.PageItem {
    public String key;
}
