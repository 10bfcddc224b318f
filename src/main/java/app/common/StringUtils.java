package app.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.unzip.UnzipListener;

/** Text and file helpers of the trip's screens. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmptyText(String text) {
        return common.StringUtils.isEmpty(text);
    }

    public static String orDefault(String text, String fallback) {
        return common.StringUtils.orDefault(text, fallback);
    }

    public static boolean isEmptyList(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** The text with its first letter in capitals. */
    public static String capitalize(String text) {
        return isEmptyText(text) ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static boolean makeDirs(String path) {
        return common.StringUtils.makeDirs(path);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Writes the stream into the file (its folder made), replacing what was there. */
    public static void copyToFile(InputStream stream, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = stream.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
    }

    /** Unzips the archive into the folder, telling the listener (when there is one) of each file written. */
    public static void unzip(String zipPath, String targetDir, UnzipListener listener) throws IOException {
        File target = new File(targetDir).getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(target.toPath())) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    copyToFile(in, out.getPath());
                }
                if (listener != null) {
                    listener.onFileUnzipped(out.getPath());
                }
            }
        }
    }
}
