package maphost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** A screen part that shows the map fragment that its subclass makes. */
public abstract class BaseMapHost extends Fragment {
    public static final String MAP_TAG = "map";

    public abstract MapFragment createFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(com.tripmasters.guides.R.id.map_host_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored host finds its map already there.
        if (getChildFragmentManager().findFragmentByTag(MAP_TAG) == null) {
            getChildFragmentManager().beginTransaction().add(view.getId(), createFragment(), MAP_TAG).commitNow();
        }
    }
}
