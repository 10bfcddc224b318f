package dialogs;

/** Told which option of a choice the user picked. */
public interface OptionSelectionListener {
    void onOptionSelected(int option);
}
