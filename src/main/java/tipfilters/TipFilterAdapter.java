package tipfilters;

/** The rows of the tips' filter; a tap toggles a tag or folds a section (BackgroundTask kind 10). */
public class TipFilterAdapter {
    /** The screen of the filter, reloaded after each change. */
    public interface Host {
        data.AppSettings db();

        void reloadFilters();
    }

    public final Host fragment;

    public TipFilterAdapter(Host fragment) {
        this.fragment = fragment;
    }
}
