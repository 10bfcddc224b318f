package util;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

/** Text and date formats of the app's screens. */
public final class StringUtils {
    private StringUtils() {
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The user's date format: the locale's medium date. */
    public static DateTimeFormatter getDateFormatter(Context context) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale(context));
    }

    /** The user's time format: 24-hour or 12-hour, as the device is set. */
    public static DateTimeFormatter getTimeFormatter(Context context) {
        return DateTimeFormatter.ofPattern(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", locale(context));
    }

    /** The text without its leading and trailing blanks; none gives "". */
    public static String trimmed(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /** Focuses the field and opens the keyboard on it. */
    public static void showKeyboard(View field) {
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
