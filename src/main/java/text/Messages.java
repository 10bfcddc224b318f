package text;

import android.content.Context;
import com.tripmasters.guides.R;

/** Messages shown to the user. */
public final class Messages {
    private Messages() {
    }

    public static String genericError(Context context) {
        return context.getString(R.string.An_error_has_occured__please_try_later);
    }
}
