package ui.picker;

import java.util.Objects;

import listing.ListItem;
import pages.PageItem;

/** A row of the saved pages' list: one page. */
public final class SavedItem implements ListItem {
    public final PageItem item;

    public SavedItem(PageItem item) {
        this.item = item;
    }

    @Override
    public int getId() {
        return Objects.hashCode(item.key != null ? item.key : item.url);
    }

    @Override
    public boolean areContentsTheSame(Object other) {
        return other instanceof SavedItem && Objects.equals(item.name, ((SavedItem) other).item.name)
                && Objects.equals(item.url, ((SavedItem) other).item.url);
    }

    @Override
    public String toString() {
        return item.name;
    }
}
