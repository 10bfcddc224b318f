package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import app.download.ServerUrls;

import com.velbevik.view.travel.TripActivityTest;

import fl.WeatherResult;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StubServers;
import yc.AppSettings;

/** The user's language (ZLANGUAGE) and the weather, fetched from the server and cached in the traveller's file. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    @Rule
    public StubServers servers = new StubServers(null);

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userLanguageIsTheChosenOneElseTheAppGuidesElseEnglish() throws Exception {
        TripActivityTest.installDatabase(app);
        AppSettings settings = new AppSettings(app);
        SQLiteDatabase db = AppSettings.open(app);
        assertEquals("en", AppHelper.queryUserLanguage(settings));
        Locale.setDefault(Locale.FRANCE);
        db.execSQL("insert into ZGUIDE (ZGUIDETYPE, ZLANGUAGECONF) values ('app', ?)", new Object[] {3});
        db.execSQL("insert into ZLANGUAGECONFITEM (ZLANGUAGECONF, ZLANGUAGE, ZDEFAULTLANGUAGE) values (?, ?, 1), (?, ?, 0)", new Object[] {3, 1, 3, 2});
        db.execSQL("insert into ZLANGUAGE (ZIDMTRIP, ZCODE, ZUSERLANGUAGE) values (?, 'de', 0), (?, 'fr', 0)", new Object[] {1, 2});
        assertEquals("the device's language, which the app guide has", "fr", AppHelper.queryUserLanguage(settings));
        Locale.setDefault(Locale.ITALY);
        assertEquals("the guide's default", "de", AppHelper.queryUserLanguage(settings));
        assertTrue(AppHelper.setUserLanguage("fr", settings));
        assertEquals("fr", AppHelper.queryUserLanguage(settings));
        Locale.setDefault(Locale.US);
    }

    private static void put(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.baseUrl + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    @Test
    public void weatherIsCachedAndReusedNearbyAndRefetchedFarOrLate() throws Exception {
        TripActivityTest.installDatabase(app);
        AppSettings settings = new AppSettings(app);
        put("/weather/current", "{\"temp_c\": 21, \"description\": \"Sunny\"}");
        put("/weather/forecast", "{\"days\": [{\"temp_c\": 19}, {\"temp_c\": 17}]}");
        WeatherResult first = AppHelper.loadWeather(at(41.9, 12.5), "5", settings, app);
        assertNull(first.errorMessage);
        assertEquals("Sunny", first.currentCondition.description);
        assertEquals(2, first.forecast.size());
        File cache = new File(storage.AppStorage.getInstance(app).getBasePath(), "5_weather_en");
        assertTrue(cache.exists());

        put("/weather/current", "{\"temp_c\": 12, \"description\": \"Rain\"}");
        assertEquals("within 20 km: the cache", "Sunny", AppHelper.loadWeather(at(41.95, 12.5), "5", settings, app).currentCondition.description);
        assertEquals("farther: fetched", "Rain", AppHelper.loadWeather(at(43.77, 11.25), "5", settings, app).currentCondition.description);

        put("/weather/current", "{\"temp_c\": 8, \"description\": \"Snow\"}");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));
        json.put("last_fetch_w5", System.currentTimeMillis() / 1000 - 121 * 3600);
        Files.write(cache.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals("older than 120 h: fetched", "Snow", AppHelper.loadWeather(at(43.77, 11.25), "5", settings, app).currentCondition.description);
    }

    @Test
    public void noLocationOrNoAnswerGivesTheError() throws Exception {
        TripActivityTest.installDatabase(app);
        AppSettings settings = new AppSettings(app);
        assertEquals("wrong location", AppHelper.loadWeather(null, "5", settings, app).errorMessage);
        assertEquals("HTTP 404", AppHelper.loadWeather(at(41.9, 12.5), "5", settings, app).errorMessage);
    }
}
