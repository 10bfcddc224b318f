package fragments;

/** What a host asks of a screen that it shows: the back press, closing, the activity's dialog. */
public interface FragmentCallbacks {
    /** The back button was pressed; true when the screen handled it all. */
    boolean onBackPressed();

    /** Closes the screen in its host (its dialog, or its activity's back step). */
    void closeFragment();

    void showActivityDialog();
}
