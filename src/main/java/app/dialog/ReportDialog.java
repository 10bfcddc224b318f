package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import app.trip.util.AppUtils;

/** A report on a place: the traveller writes what is wrong, and OK sends it (AppUtils.postReportTask). */
public final class ReportDialog extends DialogFragment {
    public static void showReport(int reasonId, String title, String text, int poiId, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putInt("reasonId", reasonId);
        args.putString("title", title);
        args.putString("text", text);
        args.putInt("poiId", poiId);
        ReportDialog dialog = new ReportDialog();
        dialog.setArguments(args);
        dialog.show(manager, "ReportDialog");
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
                .setPositiveButton(R.string.OK, (d, w) -> AppUtils.postReportTask(args.getInt("reasonId"), args.getInt("poiId"),
                        getParentFragment() != null ? getParentFragment() : this, field.getText().toString()))
                .create();
    }
}
