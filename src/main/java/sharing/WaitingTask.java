package sharing;

import android.content.Intent;

import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.travel.destination.document.TripDocumentActivity;

import pages.Page;

/** Kind 0: shares the documents' page now shown (its address) through the apps that send text. */
public final class WaitingTask implements WaitingButton.WaitingTask {
    public final TripDocumentActivity activity;
    public final int kind;

    public WaitingTask(TripDocumentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run(WaitingButton button) {
        if (kind != 0 || activity.pagerAdapter == null || activity.viewPager == null) {
            return;
        }
        Page page = activity.pagerAdapter.getPage(activity.viewPager.getCurrentItem());
        if (page == null || page.url == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, page.url);
        common.CardStyler.startIntent(Intent.createChooser(send, null), activity);
    }
}
