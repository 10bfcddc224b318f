package app.categoryhost;

/** A screen that shows the subject categories and reloads them when the user changed the choice. */
public interface CategoryHostFragment {
    void refresh();
}
