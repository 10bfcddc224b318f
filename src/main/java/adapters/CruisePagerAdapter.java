package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import maps.CruiseLoader;

/** The pages of a cruise's map screen: one a day of the cruise. */
public final class CruisePagerAdapter extends FragmentStateAdapter {
    public final List<CruiseLoader.Port> items = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    private long nextId;

    public CruisePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void submitList(List<CruiseLoader.Port> list) {
        items.clear();
        ids.clear();
        if (list != null) {
            items.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                ids.add(nextId++);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        CruiseLoader.Port port = items.get(position);
        Bundle args = new Bundle();
        args.putString("text", port.day + "  " + (port.departure == null ? "" : port.departure)
                + (port.arrival == null ? "" : " - " + port.arrival));
        PortPage page = new PortPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return ids.contains(itemId);
    }

    /** A day's page: its number and cities. */
    public static final class PortPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(requireArguments().getString("text"));
            return text;
        }
    }
}
