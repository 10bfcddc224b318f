package store;

import android.content.Context;

import com.tripmasters.guides.R;

/** A named helper of the guide (the virtual assistant): its own name, or none. */
public class InfoItem {
    public String name;

    /** The assistant's name; the app's own label when the guide names none. */
    public static String getLabel(InfoItem item, Context context) {
        if (item == null || util.StringUtils.isBlank(item.name)) {
            return context.getString(R.string.Virtual_assistant);
        }
        return item.name;
    }
}
