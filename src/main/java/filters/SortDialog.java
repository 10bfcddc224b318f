package filters;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import java.time.OffsetDateTime;

/** The browser map's sort choices, for a city, its day and its segment. */
public class SortDialog extends DialogFragment {
    public static final String TAG = "SortDialog";

    public static void show(int cityId, String sortType, OffsetDateTime date, int segmentId,
                            boolean nearAccommodation, boolean onMyWay, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        args.putString("sortType", sortType);
        args.putSerializable("date", date);
        args.putInt("segmentId", segmentId);
        args.putBoolean("nearAccommodation", nearAccommodation);
        args.putBoolean("onMyWay", onMyWay);
        SortDialog dialog = new SortDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.map_sort_title).create();
    }
}
