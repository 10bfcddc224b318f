package navigation;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackClickListenerTest {

    @Test
    public void theBackButtonGoesBackAsTheSystemBackPress() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment screen = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();

        new BackClickListener(screen, 29).onClick(new View(activity));

        assertTrue(activity.isFinishing());
    }
}
