package parse;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileParserTest {

    private static FileParser parse(String kml) throws IOException {
        return FileParser.parse(new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void eachLineOfARouteFileIsOneSegmentOfItsPairs() throws IOException {
        FileParser route = parse("<kml><Document><Placemark><LineString><coordinates>\n 2.35,48.85\n\t2.29,48.86 </coordinates></LineString></Placemark>"
                + "<Placemark><LineString><coordinates>2.30,48.87</coordinates></LineString></Placemark></Document></kml>");

        assertEquals(2, route.items.size());
        assertEquals("2.35,48.85 2.29,48.86", route.items.get(0).coordinates);
        assertEquals("2.30,48.87", route.items.get(1).coordinates);
    }

    @Test(expected = IOException.class)
    public void aFileThatIsNotXmlFailsAsARead() throws IOException {
        parse("<kml><coordinates>2.35,48.85</kml");
    }
}
