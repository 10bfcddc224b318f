package categories;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import categorymodel.CategoryItem;

/** The categories of places: a category opens its places, or expands into its sub-categories. */
public class CategoryListFragment extends Fragment {
    /** Opens the sub-categories of a category in the list, by its id. */
    public interface Expander {
        void expand(String categoryId);
    }

    public final Set<Integer> expandedIds = new HashSet<>();
    /** The ids expanded in the list, in order. */
    public final Set<String> expandedKeys = new LinkedHashSet<>();
    public Expander expander = expandedKeys::add;
    /** The children of the category tapped last. */
    public ArrayList<CategoryItem> children = new ArrayList<>();
    /** The category that was opened (its places are shown). */
    public final MutableLiveData<CategoryItem> opened = new MutableLiveData<>();

    public data.AppSettings getDb() {
        return data.AppSettings.getInstance(requireContext());
    }

    public void setChildren(ArrayList<CategoryItem> children) {
        this.children = children;
    }

    public void openCategory(CategoryItem category) {
        opened.setValue(category);
    }
}
