package app.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import app.info.InfoType;
import app.trip.util.AppUtils;

/** A change to a place's information (contact, hours, prices, transport): the text to edit, and OK sends it as a report. */
public final class InfoEditDialog extends DialogFragment {
    public static void open(String title, String text, InfoType type, int poiId, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("type", type.name());
        args.putInt("poiId", poiId);
        InfoEditDialog dialog = new InfoEditDialog();
        dialog.setArguments(args);
        dialog.show(manager, "InfoEditDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        EditText field = new EditText(requireContext());
        field.setText(args.getString("text"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setView(field)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.OK, (d, w) -> AppUtils.postReportTask(0, args.getInt("poiId"),
                        getParentFragment() != null ? getParentFragment() : this,
                        args.getString("type").toLowerCase() + ": " + field.getText()))
                .create();
    }
}
