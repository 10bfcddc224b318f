package pager;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The pager of a browser map's place cards: the list it shows is kept by its differ. */
public abstract class PoiPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final AsyncListDiffer<Object> listDiffer = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    });

    public void submitList(List<?> items) {
        listDiffer.submitList((List<Object>) items);
    }

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }
}
