package pickers;

import androidx.fragment.app.DialogFragment;

/** The picker dialog that a map screen opens over itself. */
public class PickerDialog extends DialogFragment {
}
