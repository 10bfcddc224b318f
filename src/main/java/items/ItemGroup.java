package items;

import java.util.ArrayList;
import java.util.List;

/** A group of item groups, in the order they were added (absent members are kept as null). */
public class ItemGroup {
    public final List<ItemGroup> members = new ArrayList<>();

    public void add(ItemGroup group) {
        members.add(group);
    }
}
