package poisheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import couponpager.CouponPageFragment;

/** The sheet of an accommodation place (ZPOI, argument ID_POI_KEY), over the place pager. */
public class AccommodationHelper extends DialogFragment {
    private static final String TAG = AccommodationHelper.class.getName();

    /** Shows the sheet of this place, in place of one already shown. */
    public static void show(int poiId, FragmentManager fm) {
        if (fm.findFragmentByTag(TAG) instanceof DialogFragment) {
            ((DialogFragment) fm.findFragmentByTag(TAG)).dismissAllowingStateLoss();
        }
        AccommodationHelper sheet = new AccommodationHelper();
        Bundle args = new Bundle();
        args.putInt("ID_POI_KEY", poiId);
        sheet.setArguments(args);
        sheet.show(fm, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            CouponPageFragment page = new CouponPageFragment();
            page.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(view.getId(), page).commit();
        }
    }
}
