package support;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kml.Placemark;

/** Reads the placemarks of a KML route file. */
public final class KmlParser {
    private static final Pattern PLACEMARK = Pattern.compile("<Placemark\\b.*?</Placemark>", Pattern.DOTALL);
    private static final Pattern NAME = Pattern.compile("<name>(.*?)</name>", Pattern.DOTALL);
    private static final Pattern COORDINATES = Pattern.compile("<coordinates>(.*?)</coordinates>", Pattern.DOTALL);

    public final ArrayList<Placemark> placemarks = new ArrayList<>();

    /** Reads the stream (and closes it); a placemark without coordinates has an empty text. */
    public static KmlParser parse(InputStream stream) throws IOException {
        String text;
        try (InputStream in = stream) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        KmlParser result = new KmlParser();
        Matcher placemarks = PLACEMARK.matcher(text);
        while (placemarks.find()) {
            String block = placemarks.group();
            Placemark placemark = new Placemark();
            Matcher name = NAME.matcher(block);
            placemark.name = name.find() ? name.group(1).trim() : null;
            Matcher coordinates = COORDINATES.matcher(block);
            placemark.coordinates = coordinates.find() ? coordinates.group(1).trim().replaceAll("\\s+", " ") : "";
            result.placemarks.add(placemark);
        }
        return result;
    }
}
