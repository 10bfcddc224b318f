package paging;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.viewpager2.widget.ViewPager2;

import com.tripmasters.guides.R;
import com.velbevik.audio.PlaybackService;
import com.velbevik.view.travel.destination.document.TripDocumentActivity;
import com.velbevik.view.travel.destination.map.TripCruiseExplorerMapActivity;

import entries.PageEntry;
import pages.Page;

/**
 * Kind 1: a page of the documents' pager was selected: the page count shows it, and the screen is
 * told with what the player plays now (its item's page, index and position), so that it resumes
 * or keeps the media of that page. Kind 6: a page of a cruise's map screen was selected: its
 * marker becomes the selected one.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback implements ServiceConnection {
    public final TripDocumentActivity activity;
    public final TripCruiseExplorerMapActivity explorer;
    public final int kind;

    public PageChangeCallback(TripDocumentActivity activity, int kind) {
        this.activity = activity;
        this.explorer = null;
        this.kind = kind;
    }

    public PageChangeCallback(TripCruiseExplorerMapActivity explorer, int kind) {
        this.activity = null;
        this.explorer = explorer;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 6) {
            if (explorer.presenter != null) {
                explorer.presenter.select(position);
            }
            return;
        }
        if (kind != 1 || activity.pagerAdapter == null) {
            return;
        }
        Page page = activity.pagerAdapter.getPage(position);
        ((TextView) activity.findViewById(R.id.titleNumberOfPage)).setText((position + 1) + " / " + activity.pagerAdapter.getItemCount());
        Player player = activity.player;
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        PageEntry entry = item == null ? null : new PageEntry(item.mediaId);
        activity.onPageItemSelected(page, entry, player == null ? 0 : player.getCurrentMediaItemIndex(), player == null ? 0 : player.getCurrentPosition());
    }

    /** Kind 1: the documents' screen is bound to the playback service and plays on its session's player. */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.player = service instanceof PlaybackService.PlayerBinder ? ((PlaybackService.PlayerBinder) service).getPlayer() : null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.player = null;
    }
}
