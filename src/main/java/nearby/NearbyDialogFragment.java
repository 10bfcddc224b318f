package nearby;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import app.nearby.NearbyPoiFragment;
import com.tripmasters.guides.R;

/**
 * The places around the location given as the argument LOCATION_KEY: it hosts NearbyPoiFragment,
 * with that position as its latitude and longitude.
 */
public class NearbyDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.default_container_fragment);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // The child manager ties the places' screen to this dialog.
        Location location = requireArguments().getParcelable("LOCATION_KEY");
        Bundle args = new Bundle();
        if (location != null) {
            args.putDouble("com.velbevik.osm.views.latitude", location.getLatitude());
            args.putDouble("com.velbevik.osm.views.longitude", location.getLongitude());
        }
        NearbyPoiFragment nearby = new NearbyPoiFragment();
        nearby.setArguments(args);
        getChildFragmentManager().beginTransaction().add(R.id.default_container_fragment, nearby).commit();
    }
}
