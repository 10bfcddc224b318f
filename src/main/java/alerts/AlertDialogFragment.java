package alerts;

import androidx.fragment.app.DialogFragment;

/** A plain alert dialog; its button closes it. */
public class AlertDialogFragment extends DialogFragment {
}
