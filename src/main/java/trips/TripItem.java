package trips;

/** A trip row: whether its picture shows, and what draws the row again. */
public class TripItem {
    /** Draws the row again. */
    public interface RefreshController {
        void refresh();
    }

    public boolean visible;
    public final RefreshController refreshController;

    public TripItem(RefreshController refreshController) {
        this.refreshController = refreshController;
    }
}
