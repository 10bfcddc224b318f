package helpers;

import java.util.List;

/** Helpers on lists of items. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /** The item at the position, or null when the list is null or the position is outside it. */
    public static Object getItem(int position, List list) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }
}
