package support;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class KmlParserTest {

    @Test
    public void readsEachPlacemarkWithItsCoordinatesOnOneLine() throws Exception {
        String kml = "<kml><Document><Placemark><name>Day 1</name><LineString><coordinates>\n"
                + "  2.35,48.85,0\n  2.29,48.86,0 </coordinates></LineString></Placemark>"
                + "<Placemark><name>Hotel</name></Placemark></Document></kml>";

        KmlParser parsed = KmlParser.parse(new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, parsed.placemarks.size());
        assertEquals("Day 1", parsed.placemarks.get(0).name);
        assertEquals("2.35,48.85,0 2.29,48.86,0", parsed.placemarks.get(0).coordinates);
        assertEquals("", parsed.placemarks.get(1).coordinates);
    }
}
