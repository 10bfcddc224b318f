package com.velbevik.view.travel.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.destination.agency.GuideYourAgencyActivity;

import data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.HtmlDialog;

/** The agency screen (card, info button → About page) and About your trip (KY_TEXT → page in the screen). */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void agencyCardAndAboutPage() throws Exception {
        com.velbevik.view.travel.TripActivityTest.forgetViewModelFactory();
        AppSettings db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        db.execSql("CREATE TABLE IF NOT EXISTS ZAGENCY (ZIDMTRIP INTEGER, ZNAME TEXT, ZADDRESS TEXT, ZPHONE TEXT, ZEMAIL TEXT, ZWEBSITE TEXT, ZLOGO TEXT)", new Object[0]);
        db.execSql("CREATE TABLE IF NOT EXISTS ZTEXT (ZIDMTRIP INTEGER, ZPARENT INTEGER, ZORDER INTEGER, ZTITLE TEXT, ZTEXT TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZAGENCY (ZIDMTRIP, ZNAME, ZADDRESS, ZPHONE, ZEMAIL, ZWEBSITE) VALUES (1, 'Blue Sea', '1 Quay', '+33 1', 'a@b.example', NULL)", new Object[0]);
        db.execSql("INSERT INTO ZTEXT (ZIDMTRIP, ZTITLE, ZTEXT) VALUES (6, 'About', '<p>We sail</p>')", new Object[0]);
        GuideYourAgencyActivity screen = Robolectric.buildActivity(GuideYourAgencyActivity.class).setup().get();
        TextView title = (TextView) screen.binding.titleText;
        settle(() -> "Blue Sea".contentEquals(title.getText()));
        assertEquals("Blue Sea", title.getText().toString());
        assertEquals("a@b.example", ((TextView) screen.binding.mailText).getText().toString());
        assertEquals(View.GONE, ((View) screen.binding.websiteText).getVisibility());

        ((View) screen.binding.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HtmlDialog about = (HtmlDialog) screen.getSupportFragmentManager().findFragmentByTag(HtmlDialog.class.getName());
        assertEquals(screen.getString(R.string.About), about.requireArguments().getString("title"));
        assertEquals("<p>We sail</p>", about.requireArguments().getString("html"));
    }

    @Test
    public void aboutYourTripShowsTheTextAsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideAboutYourTripActivity.class).putExtra("KY_TEXT", "Day 1\nBoat");
        GuideAboutYourTripActivity screen = Robolectric.buildActivity(GuideAboutYourTripActivity.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        settle(() -> content.getChildAt(0) instanceof WebView);
        WebView page = (WebView) content.getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<body>Day 1<br/>Boat</body>"));
    }
}
