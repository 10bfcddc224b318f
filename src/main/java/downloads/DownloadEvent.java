package downloads;

/** An event of a guide screen's bus: its type says what happened, id names the guide item it concerns. */
public class DownloadEvent {
    public final int type;
    public final int id;

    public DownloadEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
