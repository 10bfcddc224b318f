package couponpager;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** A page of the coupon pager: the coupon's place (ZPOI, argument ID_POI_KEY), by its name. */
public class CouponPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        name.setPadding(padding, padding * 4, padding, padding);
        return name;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppSettings db = AppSettings.getInstance(requireContext());
        int poiId = requireArguments().getInt("ID_POI_KEY");
        Handler main = new Handler(Looper.getMainLooper());
        app.concurrent.BackgroundExecutor.execute(() -> {
            String name = readName(poiId, db);
            main.post(() -> {
                if (getView() != null) {
                    ((TextView) getView()).setText(name);
                }
            });
        });
    }

    /** The place's name; empty when it is not in the database. */
    public static String readName(int poiId, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZNAME FROM ZPOI WHERE Z_PK = ?", new String[]{String.valueOf(poiId)})) {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }
}
