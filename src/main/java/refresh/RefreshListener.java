package refresh;

/** Hears that the user asked for a refresh. */
public interface RefreshListener {
    void onRefresh();
}
