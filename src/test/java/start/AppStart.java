package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.velbevik.view.travel.TripStartTest;
import com.velbevik.view.travel.trip.activity.TripActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/**
 * The app's start, as Android starts it: the manifest's launcher activity, then each screen that it
 * opens, with the app's servers replaced by the stub server on this machine (its state: the seed
 * start/seed.json). On the sign-in form the seed's traveller signs in with e-mail and password; the
 * trip home shows the trip that the trip sync brought. Prints the texts that each screen shows and
 * saves a PNG of it under target/screens/. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final java.util.List<String> shown = new java.util.ArrayList<>();

    /** The e-mail and password of the traveller of the stub server's seed. */
    public static final String EMAIL = "ann@example.org";
    public static final String PASSWORD = "secret-pass";

    /** The app's servers: the stub server on this machine, which the setting guides.server names. */
    @Rule
    public StubServers servers = new StubServers(seed());

    /** The stub server's seed state (state.json). */
    public static String seed() {
        try (java.io.InputStream in = AppStart.class.getResourceAsStream("/start/seed.json")) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @org.junit.After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers (WorkManager's start-up among them) first.
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(
                app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS
                        | android.content.pm.PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(
                    Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        androidx.work.WorkManager.getInstance(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher in the manifest", launch);
        Intent next = launch;
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (activity instanceof TripActivity) {
                // The trip home shows the trip once the trip sync has brought it.
                View destinations = activity.findViewById(com.tripmasters.guides.R.id.tripDestinationsTV);
                TripStartTest.until(destinations::isShown);
            }
            show(screen, activity);
            if (screen == 1) {
                // With no signed-in user, the launcher shows its sign-in form.
                assertTrue(shown.contains(activity.getString(com.tripmasters.guides.R.string.Sign_in)));
                // The first start installs the app's database from its asset.
                assertTrue(activity.getDatabasePath("guide.sqlite").length() > 0);
                // The seed's traveller signs in.
                SignInTest.submit(SignInTest.form((FragmentActivity) activity), EMAIL, PASSWORD);
            }
            next = activity instanceof TripActivity ? null : TripStartTest.nextStarted(activity);
        }
        assertTrue(shown.contains("Rome and Florence") && shown.contains("Rome\nFlorence"));
    }

    private void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getAbsolutePath());
    }

    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                shown.add(text.toString());
                System.out.println("   " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("   [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
