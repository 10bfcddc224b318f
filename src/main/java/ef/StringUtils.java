package ef;

import android.widget.TextView;

import java.util.List;

/** Text and list helpers of the screens. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Sets the view's text; a missing view is left alone. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** The item at that index, or null when the list is null or too short. */
    public static Object getOrNull(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
