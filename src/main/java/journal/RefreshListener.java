package journal;

/** Hears that the user asked for a refresh (pull to refresh). */
public interface RefreshListener {
    void onRefresh();
}
