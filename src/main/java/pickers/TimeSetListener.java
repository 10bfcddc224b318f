package pickers;

/** Told of the time picked, with the reference that the picker was opened with. */
public interface TimeSetListener {
    void onTimeSet(int reference, int hourOfDay, int minute);
}
