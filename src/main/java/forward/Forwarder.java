package forward;

import androidx.work.WorkInfo;

import com.velbevik.view.travel.segment.accommodation.AddAccommodationFragment;

import java.util.List;
import java.util.function.Consumer;

import app.dispatch.TaskCallback;
import ui.ViewUtils;

/**
 * Passes what it is given on to its callback's screen, by kind. Kind 15: the work of the trip
 * sync that a saved stay queued; once one of them has finished, the stay form stops waiting and
 * closes.
 */
public final class Forwarder implements Consumer<Object> {
    public final TaskCallback callback;
    public final int kind;

    public Forwarder(TaskCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind != 15 || !(value instanceof List)) {
            return;
        }
        AddAccommodationFragment fragment = (AddAccommodationFragment) callback.target;
        for (Object item : (List<?>) value) {
            if (((WorkInfo) item).getState().isFinished()) {
                if (!ViewUtils.isDetached(fragment)) {
                    fragment.loadingView.endLoading();
                    fragment.closeScreen();
                }
                return;
            }
        }
    }
}
