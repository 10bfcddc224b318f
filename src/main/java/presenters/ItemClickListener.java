package presenters;

/** Told which item of a list the user chose. */
public interface ItemClickListener {
    void onLoaded(Object item);
}
