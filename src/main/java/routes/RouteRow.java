package routes;

/** The trip's route whose days are being planned. */
public class RouteRow {
    public final int id;

    public RouteRow(int id) {
        this.id = id;
    }
}
