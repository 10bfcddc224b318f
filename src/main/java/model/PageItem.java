package model;

/** A page that the app opens in its browser. */
public class PageItem {
    public String name;
    public String url;
    public boolean urlIsTemplate;
}
