package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import storage.AppStorage;
import android.graphics.Bitmap;
import com.skobbler.ngx.SKCoordinate;
import java.util.ArrayList;
import java.util.List;
import model.MapData;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

/**
 * Text, permission and map-file helpers of the map views.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    /** A missing or empty list. */
    public static boolean isEmpty(java.util.Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** The value as a flag: a Boolean, or a text "true" or "1". */
    public static boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = value == null ? "" : value.toString().trim();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    /** A colour in "#RRGGBB" form (the '#' may be left out), or the default when it is not one. */
    public static int parseColorOr(int defaultColor, String text) {
        if (isBlank(text)) {
            return defaultColor;
        }
        try {
            return android.graphics.Color.parseColor(text.startsWith("#") ? text : "#" + text);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** The values formatted in the context's locale. */
    public static String format(Context context, String pattern, Object[] values) {
        return String.format(locale(context), pattern, values);
    }

    /** Shows the text in the view, or hides the view for a blank text. */
    public static void setTextOrHide(android.widget.TextView view, String text) {
        view.setText(text);
        view.setVisibility(isBlank(text) ? View.GONE : View.VISIBLE);
    }

    /** The day format: the locale's full date (with the weekday). */
    public static DateTimeFormatter getDayFormatter(Context context) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(locale(context));
    }

    /** The long date format of the locale. */
    public static DateTimeFormatter getLongDateFormatter(Context context) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(locale(context));
    }

    /** The value as a string: null stays null. */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** The styled text of this HTML. */
    public static CharSequence fromHtml(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    public static String defaultIfNull(String text, String fallback) {
        return text == null ? fallback : text;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The downloaded map of a destination, as "<base>/paris.mbtiles" for "paris". */
    public static String getMapFilePath(Context context, String mapName) {
        return AppStorage.getInstance(context).getBasePath() + "/" + mapName + ".mbtiles";
    }

    /** A place's annotation, shown, at the given point with its icon. */
    public static MapData createMapData(int id, double latitude, double longitude, boolean onRoute, int subjectId, Bitmap icon, String tag) {
        MapData data = new MapData(id);
        data.e = new SKCoordinate(longitude, latitude);
        data.onRoute = onRoute;
        data.subjectId = subjectId;
        data.icon = icon;
        data.tag = tag;
        data.visible = true;
        return data;
    }

    /** The number as the map's marker label, in the user's digits. */
    public static String numberLabel(int number, Context context) {
        return String.format(Locale.getDefault(), "%d", number);
    }

    /** The file, opened for reading. */
    public static java.io.InputStream openStream(String path) throws java.io.FileNotFoundException {
        return new java.io.FileInputStream(path);
    }

    public static java.time.OffsetDateTime currentTimestamp() {
        return java.time.OffsetDateTime.now();
    }

    /** The date the picture was taken (its EXIF date), or the fallback when it has none. */
    public static java.time.OffsetDateTime photoDate(android.net.Uri uri, java.time.OffsetDateTime fallback, Context context) {
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            String taken = in == null ? null : new androidx.exifinterface.media.ExifInterface(in)
                    .getAttribute(androidx.exifinterface.media.ExifInterface.TAG_DATETIME_ORIGINAL);
            if (taken != null) {
                java.time.LocalDateTime local = java.time.LocalDateTime.parse(taken,
                        java.time.format.DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss"));
                return local.atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime();
            }
        } catch (Exception ignored) {
        }
        return fallback;
    }

    /**
     * The date range of the list: from and to (epoch seconds; negative when not chosen), each
     * falling back to the trip's own start and end dates.
     */
    public static java.time.OffsetDateTime[] tripDateRange(long from, long to, model.MapPoint trip) {
        java.time.ZoneOffset offset = java.time.OffsetDateTime.now().getOffset();
        return new java.time.OffsetDateTime[]{
                from >= 0 ? java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(from), offset) : trip == null ? null : trip.startDate,
                to >= 0 ? java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(to), offset) : trip == null ? null : trip.endDate};
    }

    /** A number, or the text of one, as an int; 0 otherwise. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : toInt(0, value.toString().trim());
    }

    /** A line of the Skobbler map through the points (geo.GeoPoint). */
    public static com.skobbler.ngx.map.SKPolyline createPolyline(List points) {
        com.skobbler.ngx.map.SKPolyline polyline = new com.skobbler.ngx.map.SKPolyline();
        for (Object point : points) {
            polyline.points.add((SKCoordinate) point);
        }
        return polyline;
    }

    /** The HTML as text whose links take the colour and, when tapped, go to the listener with their address. */
    public static android.text.Spanned fromHtml(String html, int linkColor, java.util.function.Consumer<String> listener,
                                                android.content.res.Resources resources) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(
                androidx.core.text.HtmlCompat.fromHtml(html == null ? "" : html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
        for (android.text.style.URLSpan span : text.getSpans(0, text.length(), android.text.style.URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String url = span.getURL();
            text.removeSpan(span);
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.accept(url);
                    }
                }

                @Override
                public void updateDrawState(android.text.TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(linkColor);
                }
            }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** createNumberAnnotation under the name of the trip maps' callers. */
    public static MapData createMarker(int id, double latitude, double longitude, int color, String label, boolean onRoute,
                                       android.graphics.Typeface typeface, Context context) {
        return createNumberAnnotation(id, latitude, longitude, color, label, onRoute, typeface, context);
    }

    /** createMapData under the name of the trip maps' callers. */
    public static MapData createAnnotation(int id, double latitude, double longitude, boolean onRoute, int subjectId, Bitmap icon, String tag) {
        return createMapData(id, latitude, longitude, onRoute, subjectId, icon, tag);
    }

    /** The text as an int, or the default when it is not one. */
    public static int toInt(int defaultValue, String text) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The non-empty parts of the text between the separators. */
    public static String[] split(String separator, String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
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

    /** The key of a payload, joined from its three parts (the *_sk, *_em and *_ss resources). */
    public static String buildKey(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Encrypts with AES/CBC/PKCS5Padding, the key being the SHA-256 of the key text; the random
     * 16-byte IV comes first in the result.
     */
    public static byte[] encrypt(String key, byte[] data) throws java.security.GeneralSecurityException {
        byte[] keyBytes = java.security.MessageDigest.getInstance("SHA-256").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(keyBytes, "AES"), new javax.crypto.spec.IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    /** Logs a failed call, with what it was about, when report is set. */
    public static void reportJSONError(Exception e, boolean report, String detail) {
        if (report) {
            android.util.Log.e("StringUtils", detail, e);
        }
    }

    /** Logs the failure when report is set (the device is online, say). */
    public static void logException(Throwable t, boolean report) {
        if (report) {
            android.util.Log.e("StringUtils", String.valueOf(t.getMessage()), t);
        }
    }

    /** An e-mail address of the form name@domain. */
    public static boolean isValidEmail(String text) {
        return app.common.StringUtils.isValidEmail(text);
    }

    /** The city of a position, as the geocoder names it; "" when it names none or fails. */
    public static String reverseGeocode(double latitude, double longitude, android.location.Geocoder geocoder) {
        try {
            List<android.location.Address> found = geocoder.getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                return found.get(0).getLocality();
            }
        } catch (java.io.IOException | IllegalArgumentException e) {
            logException(e, false);
        }
        return "";
    }

    /** The JSON object of the text, or null when it is none. */
    public static org.json.JSONObject parseJson(String text) {
        try {
            return text == null ? null : new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The MIME type of the file from its extension, or null when unknown. */
    public static String getMimeType(java.io.File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(String text) {
        return common.StringUtils.isBlank(text);
    }

    /** The HTML text as styled text, for an intent's EXTRA_TEXT. */
    public static CharSequence toHtml(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
    /** True only for a Boolean that is true (null is false). */
    public static boolean isTrue(Boolean value) {
        return common.StringUtils.isTrue(value);
    }

    public static boolean orFalse(Boolean value) {
        return isTrue(value);
    }

    public static String orDefault(String text, String fallback) {
        return common.StringUtils.orDefault(text, fallback);
    }

    /** The colour of this text ("#rrggbb" and the like), or the default one. */
    public static int parseColor(int defaultColor, String color) {
        return common.StringUtils.parseColor(defaultColor, color);
    }

    /** The object's int under the key, or the fallback. */
    public static int optInt(int fallback, String key, org.json.JSONObject object) {
        return common.StringUtils.optIntOrDefault(fallback, key, object);
    }

    public static float dpToPx(int dp, android.util.DisplayMetrics metrics) {
        return helpers.StringUtils.dpToPx(dp, metrics);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Closes the cursor, if there is one. */
    public static void closeQuietly(android.database.Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /** A numbered annotation: a round marker of the colour with the label, drawn in the typeface. */
    public static MapData createNumberAnnotation(int id, double latitude, double longitude, int color, String label, boolean onRoute, android.graphics.Typeface typeface, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.max(1, (int) (28 * density));
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(icon);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(android.graphics.Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        canvas.drawText(label, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return createMapData(id, latitude, longitude, onRoute, -1, icon, label);
    }

    /** The file, opened for reading. */
    public static java.io.InputStream openFile(String path) throws java.io.IOException {
        return new java.io.FileInputStream(path);
    }

    /** An intent that opens the screen when a notification is tapped (request code as given). */
    public static android.app.PendingIntent createPendingIntent(int requestCode, Context context, android.content.Intent intent) {
        return android.app.PendingIntent.getActivity(context, requestCode, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
    }

    /** The notification manager, with the channel made (silent unless sound is asked). */
    public static android.app.NotificationManager createNotificationChannel(String name, String channelId, boolean sound, Context context) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.NotificationChannel channel = new android.app.NotificationChannel(channelId, name,
                sound ? android.app.NotificationManager.IMPORTANCE_DEFAULT : android.app.NotificationManager.IMPORTANCE_LOW);
        manager.createNotificationChannel(channel);
        return manager;
    }

    /** A notification of the channel with its title, text (expanded as bigText) and tap intent; it closes when tapped. */
    public static notification.NotificationBuilder buildNotification(String title, String text, String bigText, String channelId, android.app.PendingIntent intent, Context context) {
        notification.NotificationBuilder builder = new notification.NotificationBuilder(context, channelId);
        builder.builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(text)
                .setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(bigText))
                .setContentIntent(intent).setAutoCancel(true);
        return builder;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** The file path of a file address (file://); null for any other, which the caller reads through its provider. */
    public static String getPath(Context context, android.net.Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
    }

    /** The title of the guide's update tile: "Update content", with the date of the guide's last update when known. */
    public static CharSequence buildUpdateTitle(data.AppSettings db) {
        String title = db.context.getString(com.tripmasters.guides.R.string.Update_content);
        try (android.database.Cursor cursor = db.rawQuery("SELECT ZUPDATEDAT FROM ZGUIDE WHERE ZISSELECTED = 1 LIMIT 1", null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getLong(0) > 0) {
                java.time.LocalDate day = java.time.Instant.ofEpochSecond(cursor.getLong(0)).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                return title + " (" + day.format(getDateFormatter(db.context)) + ")";
            }
        }
        return title;
    }

    /**
     * Shows the opening hours (day to hours) in the view, one day a line in the days' order;
     * "Closed" for a day with no hours; the view hides when there are none.
     */
    public static void showSchedule(android.widget.TextView view, java.util.HashMap schedule, android.app.Activity activity) {
        java.util.TreeMap<Object, Object> days = new java.util.TreeMap<>((a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        days.putAll(schedule);
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> day : days.entrySet()) {
            String hours = asString(day.getValue());
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(day.getKey()).append(": ").append(isBlank(hours) ? activity.getString(com.tripmasters.guides.R.string.Closed) : hours);
        }
        view.setText(text);
        view.setVisibility(days.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Lays the view out again after its content changed. */
    public static void refreshView(View view) {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }

    /** The key joined from its three string resources (the *_sk, *_em and *_ss parts), for the place search. */
    public static String getPlacesApiKey(int first, int second, int third, Context context) {
        return app.common.StringUtils.assembleKey(first, second, third, context);
    }

    /** The text, or the default when it is null or blank. */
    public static String defaultIfBlank(String text, String defaultText) {
        return isBlank(text) ? defaultText : text;
    }

    /** Lets the list go of its adapter and rows (a screen that is going). */
    public static void clearRecyclerView(androidx.recyclerview.widget.RecyclerView list) {
        if (list != null) {
            list.setAdapter(null);
        }
    }

    /** Empties the place search's list and drops what it holds. */
    public static void clearAdapter(places.PlacesAdapter adapter) {
        if (adapter != null) {
            adapter.predictions.clear();
            adapter.clickListener = null;
            adapter.context = null;
        }
    }
}
