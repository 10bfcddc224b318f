package input;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog that asks for one line of text, prefilled; its OK gives the text to the parent
 * fragment when that is an InputDialog.Listener, with the request code.
 */
public class InputDialog extends DialogFragment {
    public interface Listener {
        void onInput(int requestCode, String text);
    }

    public static InputDialog show(int requestCode, FragmentManager manager, String title, String value, String hint) {
        InputDialog dialog = new InputDialog();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putString("title", title);
        args.putString("value", value);
        args.putString("hint", hint);
        dialog.setArguments(args);
        dialog.show(manager, "input_" + requestCode);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        EditText field = new EditText(requireContext());
        field.setText(args.getString("value"));
        field.setHint(args.getString("hint"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setView(field)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Fragment parent = getParentFragment();
                    if (parent instanceof Listener) {
                        ((Listener) parent).onInput(args.getInt("requestCode"), field.getText().toString());
                    }
                })
                .create();
    }
}
