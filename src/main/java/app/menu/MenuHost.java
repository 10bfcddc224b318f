package app.menu;

import java.util.List;

import app.voyage.VoyageMenuItem;

/** The screen that shows a voyage's menu: it opens an entry, and lists the entries that did not fit. */
public interface MenuHost {
    void openMenuItem(VoyageMenuItem item);

    void showMoreItems(List<?> items);
}
