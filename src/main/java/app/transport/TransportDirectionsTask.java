package app.transport;

import java.time.OffsetDateTime;

import journal.NotesListener;

/** Background work of the trip's screens, by kind; kind 8 hands an edited note to its keeper. */
public final class TransportDirectionsTask implements Runnable {
    public final Object target;
    public final String data;
    public final OffsetDateTime dateTime;
    public final String text;
    public final int kind;

    public TransportDirectionsTask(NotesListener listener, String data, OffsetDateTime dateTime, String text, int kind) {
        this.target = listener;
        this.data = data;
        this.dateTime = dateTime;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((NotesListener) target).saveNote(data, dateTime, text);
                return;
            default:
        }
    }
}
