package routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The route to the ship: from the start (KGS) to the end (KGE) given as "latitude,longitude", with
 * the route's code (KRC, -1 for none). Its view names the two ends.
 */
public class RoutingMapFragment extends Fragment {
    public String start;
    public String end;
    public int routeCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            start = args.getString("KGS");
            end = args.getString("KGE");
            routeCode = args.getInt("KRC", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText((start == null ? "" : start) + " - " + (end == null ? "" : end));
        return view;
    }
}
