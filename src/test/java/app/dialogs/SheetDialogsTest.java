package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetDialogsTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final FragmentManager fragments = activity.getSupportFragmentManager();

    @Test
    public void aSheetLiesAlongTheBottomAcrossTheScreen() {
        BaseSheetFragment sheet = new BaseSheetFragment();
        sheet.showNow(fragments, "sheet");

        WindowManager.LayoutParams window = sheet.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
    }

    @Test
    public void theDialogShownUnderATagIsDismissedBeforeAnotherTakesItsPlace() {
        BaseSheetFragment first = new BaseSheetFragment();
        first.showNow(fragments, "share");

        BaseDialogFragment.dismissExisting(fragments, "share");
        BaseSheetFragment second = new BaseSheetFragment();
        second.show(fragments, "share");
        fragments.executePendingTransactions();

        assertFalse(first.isAdded());
        assertTrue(second.isAdded());
        assertEquals(second, fragments.findFragmentByTag("share"));
    }
}
