package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.guide.task.GuideTask;
import app.tasks.ActivityBackgroundTask;
import app.update.GuideUpdateFragment;
import com.tripmasters.guides.R;
import com.velbevik.view.browse.list.coupon.GuideBrowserCouponListActivity;
import com.velbevik.view.itinerary.MyItineraryFragment;
import dialogs.BaseDialogFragment;
import jobs.OpenSubjectJob;
import presenter.ListPresenter;
import subjects.ClickHandler;
import tasks.BackgroundExecutor;
import ui.diff.DiffItem;
import ui.diff.ItemBatch;

/** The guide's home screen: the map button (ClickHandler kind 10) over the tiles that GuideTask kind 5 builds. */
public class HomeFragment extends Fragment {
    public ListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button map = new Button(requireContext());
        map.setId(R.id.mapBtn);
        map.setText(R.string.Map);
        map.setOnClickListener(new ClickHandler(this, 10));
        root.addView(map);
        ArrayAdapter<String> tiles = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        list.setAdapter(tiles);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The update tile (type 12, mtrip://specific/update_content) opens the guide's update screen; a
        // subject tile (type 18, rank = subject id) opens the subject as the guide's subject list does,
        // a coupon subject (summary = subject type) its coupon list; My trip (type 16, span 900007)
        // opens the itinerary in the guide screen; a link tile (type 13, not the recommendations of
        // span 28) opens its link (icon) through ActivityBackgroundTask kind 3.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ItemBatch batch = presenter.items.getValue();
            DiffItem tile = batch == null ? null : (DiffItem) batch.items.get(position);
            if (tile != null && tile.visible == 18 && "coupon".equalsIgnoreCase(tile.summary)) {
                GuideBrowserCouponListActivity.openCouponList(tile.rank, requireActivity());
            } else if (tile != null && tile.visible == 18) {
                BackgroundExecutor.execute(new OpenSubjectJob(tile.rank, requireActivity(), 1));
            } else if (tile != null && tile.visible == 12) {
                BaseDialogFragment.dismissExisting(getChildFragmentManager(), GuideUpdateFragment.class.getName());
                new GuideUpdateFragment().show(getChildFragmentManager(), GuideUpdateFragment.class.getName());
            } else if (tile != null && tile.visible == 16 && tile.span == 900007) {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new MyItineraryFragment()).addToBackStack(null).commit();
            } else if (tile != null && tile.visible == 13 && tile.span != 28) {
                BackgroundExecutor.execute(new ActivityBackgroundTask(requireActivity(), tile.icon, 3));
            }
        });
        presenter = new ListPresenter(requireContext());
        // A null batch (the build failed) shows no tiles.
        presenter.items.observe(getViewLifecycleOwner(), batch -> {
            tiles.clear();
            if (batch != null) {
                for (Object item : batch.items) {
                    tiles.add(((DiffItem) item).title);
                }
            }
        });
        BackgroundExecutor.execute(new GuideTask(presenter, 5));
        return root;
    }
}
