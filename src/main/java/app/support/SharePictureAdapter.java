package app.support;

import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The trip's pictures (their file names) with a check box each; the checked ones are shared. */
public class SharePictureAdapter extends RecyclerView.Adapter<SharePictureAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        final CheckBox box;

        Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }

    public final List<String> pictures;
    public final List<Boolean> checked = new ArrayList<>();

    public SharePictureAdapter(List<String> pictures) {
        this.pictures = pictures;
        for (int i = 0; i < pictures.size(); i++) {
            checked.add(Boolean.FALSE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(pictures.get(position));
        holder.box.setChecked(checked.get(position));
        holder.box.setOnCheckedChangeListener((b, isChecked) -> checked.set(holder.getBindingAdapterPosition(), isChecked));
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /** {"pictures": [the checked file names]}. */
    public JSONObject toJson() throws JSONException {
        JSONArray names = new JSONArray();
        for (int i = 0; i < pictures.size(); i++) {
            if (checked.get(i)) {
                names.put(pictures.get(i));
            }
        }
        return new JSONObject().put("pictures", names);
    }
}
