package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureNavigatorTest {
    private final Button previous = new Button(RuntimeEnvironment.getApplication());
    private final Button next = new Button(RuntimeEnvironment.getApplication());
    private final List<Picture> shown = new ArrayList<>();
    private final List<Picture> pictures = Arrays.asList(new Picture(), new Picture(), new Picture());

    @Test
    public void pagesThroughThePicturesAndStopsAtEachEnd() {
        PictureNavigator navigator = new PictureNavigator(previous, next, 0, shown::add);
        navigator.initPictures(1, pictures);
        assertTrue(previous.isEnabled() && next.isEnabled());

        next.performClick();
        assertFalse(next.isEnabled());
        next.performClick();
        assertEquals(2, navigator.currentIndex);

        previous.performClick();
        previous.performClick();
        previous.performClick();
        assertEquals(0, navigator.currentIndex);
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
        assertEquals(Arrays.asList(pictures.get(1), pictures.get(2), pictures.get(1), pictures.get(0)), shown);
    }

    @Test
    public void aPositionOutsideTheListStartsAtTheFirstPicture() {
        PictureNavigator navigator = new PictureNavigator(previous, next, 0, shown::add);
        navigator.initPictures(5, pictures);

        assertEquals(0, navigator.currentIndex);
        assertEquals(pictures.get(0), navigator.currentItem);
        assertEquals(pictures.get(0), shown.get(0));
        assertFalse(previous.isEnabled());
    }

    @Test
    public void buttonsHoldingALabelShowWhetherTheyLeadAnywhere() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout previousGroup = new FrameLayout(context), nextGroup = new FrameLayout(context);
        TextView previousLabel = new TextView(context), nextLabel = new TextView(context);
        previousLabel.setId(R.id.previousPictureIV);
        nextLabel.setId(R.id.nextPictureIV);
        previousGroup.addView(previousLabel);
        nextGroup.addView(nextLabel);

        new PictureNavigator(previousGroup, nextGroup, 0, shown::add).initPictures(0, pictures);

        assertEquals(context.getColor(R.color.ultraLightGreyColor), previousLabel.getCurrentTextColor());
        assertEquals(context.getColor(R.color.darkGreyColor), nextLabel.getCurrentTextColor());
        assertFalse(previousGroup.isEnabled());
    }
}
