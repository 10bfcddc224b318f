package common;

/** Takes a message (a text or link) that a task hands back. */
public interface MessageListener {
    void onMessage(String message);
}
