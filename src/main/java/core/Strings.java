package core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONException;
import org.json.JSONObject;

/** Small helpers on text, JSON and files. */
public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(Object text) {
        return text == null || text.toString().isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text of a field or tag; "" for null. */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The JSON object of the text; an empty object when it is not one. */
    public static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** Zips the files of the folder (at its top level) into zipPath; false when that fails. */
    public static boolean zip(File folder, String zipPath) {
        File[] files = folder == null ? null : folder.listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            if (files != null) {
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    if (!file.isFile()) {
                        continue;
                    }
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    out.closeEntry();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
