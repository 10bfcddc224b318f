package text;

import com.google.android.libraries.places.api.model.Place;

/** Text helpers of the trip forms. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String orDefault(String text, String fallback) {
        return text == null ? fallback : text;
    }

    /**
     * The city of a picked place, from its address ("street, postcode city, country"): the part
     * before the country, without its postcode digits; null when the address has no such part.
     */
    public static String getCity(Place place) {
        String address = place == null ? null : place.getAddress();
        if (isBlank(address)) {
            return null;
        }
        String[] parts = address.split(",");
        if (parts.length < 2) {
            return null;
        }
        String city = parts[parts.length - 2].replaceAll("[0-9]", "").trim();
        return city.isEmpty() ? null : city;
    }

    /** The icon-font glyph of a trip item or transport type: the type's first letter. */
    public static String getTypeIcon(String type) {
        return isBlank(type) ? "" : type.trim().substring(0, 1).toUpperCase(java.util.Locale.ROOT);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The number then the text, built in the given builder. */
    public static String join(int number, String text, StringBuilder builder) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
