package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import geniushelpers.GeniusTaskHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The planner's categories (kind 0): one checked row each, checked when the category is planned;
 * a tap goes to the handler.
 */
public final class GeniusAdapterBinder extends RecyclerView.Adapter<GeniusAdapterBinder.Holder> {
    public final GeniusTaskHandler handler;
    public final int kind;
    public List<Category> categories = new ArrayList<>();

    public GeniusAdapterBinder(GeniusTaskHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Category category = categories.get(position);
        holder.row.setText(category.name);
        holder.row.setChecked(category.selected);
        holder.row.setOnClickListener(v -> handler.onCategoryClick(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /** A category of places: its id, name and whether the planner takes its places. */
    public static final class Category {
        public final int id;
        public final String name;
        public final boolean selected;

        public Category(int id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CheckedTextView row;

        public Holder(View itemView) {
            super(itemView);
            row = (CheckedTextView) itemView;
        }
    }
}
