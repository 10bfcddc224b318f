/*
 * Routes the journal screen's user actions to the fragment. Fab menu taps open the note editor,
 * the video-only media picker, the album picker or the photo picker, and pull-to-refresh calls
 * syncIfConnected. Picker results return through onActivityResult, where the type fixed at
 * construction decides the handling. A successful photo capture starts a picture import task, and
 * album or video selections go as a list to a TransportRefreshTask flagged true or false.
 * JournalFragment makes a separate instance for each role, so each callback has its own type.
 */
package journal;

import android.view.View;

import com.tripmasters.guides.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import fab.FabMenuClickListener;

import helpers.StringUtils;

import notes.NoteEditorDialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util3.SwitchableTask;

import pickers.DateFormats;

import tasks.BackgroundExecutor;

import app.transport.TransportRefreshTask;

import java.util.List;

/* Handles the fab menu items, the photo and media picker results and pull-to-refresh of the journal. */
public final class JournalClickListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, FabMenuClickListener {
    /**
     * JournalFragment creates type 0 for the photo picker, 1 and 2 for the album and video
     * launchers, 3 for pull-to-refresh and 4 for the fab menu.
     */
    public final int type;
    public final JournalFragment fragment;

    /**
     * The type only matters in onActivityResult(). 0 handles a photo capture result, 1 an album pick and anything
     * else a video capture. Pull-to-refresh and the fab menu go through onRefresh() and onItemClick
     * whatever the type.
     */
    public JournalClickListener(JournalFragment journalFragment, int i) {
        this.type = i;
        this.fragment = journalFragment;
    }

    @Override
    public void onItemClick(View view) {
        JournalFragment journalFragment = this.fragment;
        int id = view.getId();
        // The nested checks pair each title TextView with its row layout, so a tap on either one
        // reaches the same action. Any other id returns without doing anything.
        if (id != R.id.fabTakePhotoTitleTV) {
            if (id != R.id.fabTakePhotoLL) {
                if (id != R.id.fabFromAlbumTitleTV) {
                    if (id != R.id.fabFromAlbumLL) {
                        if (id != R.id.fabTakeVideoTitleTV) {
                            if (id != R.id.fabTakeVideoLL) {
                                if (id != R.id.fabWriteNoteTitleTV) {
                                    if (id != R.id.fabWriteNoteLL) {
                                        return;
                                    }
                                }
                                NoteEditorDialog.show(journalFragment.getChildFragmentManager(), null);
                                return;
                            }
                        }
                        // Video uses the captureVideoLauncher with a video-only media request, and
                        // its result reaches the type 2 instance.
                        ActivityResultLauncher launcher = journalFragment.captureVideoLauncher;
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build();
                        launcher.launch(request);
                        return;
                    }
                }
                // The album picker's result comes back to the type 1 instance registered for
                // pickFromAlbumLauncher.
                DateFormats.launchAlbumPicker(journalFragment.pickFromAlbumLauncher);
                return;
            }
        }
        // Photo taps go through the fragment's SwitchableTask rather than a launcher, and its
        // result reaches the type 0 instance.
        SwitchableTask.attachLifecycle(journalFragment.photoPicker, journalFragment);
    }

    @Override
    public void onActivityResult(Object object) {
        int i = this.type;
        JournalFragment journalFragment = this.fragment;
        switch (i) {
            case 0:
                // -1 is Activity.RESULT_OK, so a cancelled capture does nothing. The photo URI is
                // looked up from the context rather than read from the result.
                if (((ActivityResult) object).getResultCode() == -1) {
                    BackgroundExecutor.execute(new JournalBackgroundTask(journalFragment, StringUtils.getPhotoUri(journalFragment.getContext())));
                    return;
                }
                return;
            case 1:
                // The album selection arrives as a List and is passed with flag true; the video
                // case below passes the same kind of list with false.
                BackgroundExecutor.execute(new TransportRefreshTask(journalFragment, true, (List) object, 8));
                return;
            default:
                BackgroundExecutor.execute(new TransportRefreshTask(journalFragment, false, (List) object, 8));
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same network and permission checks as the confirm dialog's
        // retry.
        this.fragment.syncIfConnected();
    }
}
