package info;

import androidx.fragment.app.DialogFragment;

/** A dialog that shows a piece of information; its button closes it. */
public class InfoDialog extends DialogFragment {
}
