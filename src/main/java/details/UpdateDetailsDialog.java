package details;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tripmasters.guides.R;

import dialogs.BaseDialogFragment;

/**
 * The details of the guide update: each destination of the main trip with how far its download
 * went (ZTI_DESTINATION's ZDOWNLOADPROGRESS, in percent).
 */
public class UpdateDetailsDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(buildDetails());
        return text;
    }

    /** One line a destination: its name and its download progress; a notice when there is none. */
    public String buildDetails() {
        StringBuilder details = new StringBuilder();
        try (Cursor cursor = getDatabase().rawQuery("SELECT ZGUIDENAME, ZDOWNLOADPROGRESS FROM ZTI_DESTINATION"
                + " WHERE ZVOYAGEID IN (SELECT ZVOYAGEID FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = ?)"
                + " ORDER BY ZSTARTDATE", new String[]{"1"})) {
            while (cursor.moveToNext()) {
                if (details.length() > 0) {
                    details.append('\n');
                }
                details.append(cursor.getString(0)).append(": ").append(cursor.getInt(1)).append('%');
            }
        }
        return details.length() > 0 ? details.toString() : getString(R.string.No_destination_to_download);
    }
}
