package parse;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import route.RouteSegment;

/** Reads a route file (KML): each coordinates element gives one segment. */
public final class FileParser {
    public final ArrayList<RouteSegment> items = new ArrayList<>();

    private FileParser() {
    }

    public static FileParser parse(InputStream in) throws IOException {
        FileParser result = new FileParser();
        try (InputStream stream = in) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "coordinates".equals(parser.getName())) {
                    result.items.add(new RouteSegment(parser.nextText().trim().replaceAll("\\s+", " ")));
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
        return result;
    }
}
