package session;

/** Hears the changes of a media controller's connection. */
public interface ControllerListener {
    void onCustomLayoutChanged();
}
