package callbacks;

import app.support.MultiTypeDelegate;
import com.velbevik.view.travel.segment.item.AddTripItemFragment;
import androidx.work.WorkInfo;
import java.util.List;
import ui.ViewUtils;
import util.Checks;

/**
 * Answers an event for its owner. Kind 8: the trip sync after a trip item was saved has
 * ended (every work of it finished): the item form (the owner's target) closes.
 */
public class CallbackAdapter {
    public final Object owner;
    public final int kind;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onEvent(Object event) {
        if (kind == 8) {
            AddTripItemFragment fragment = (AddTripItemFragment) ((MultiTypeDelegate) owner).target_;
            if (Checks.isInactive(fragment)) {
                return;
            }
            if (event instanceof List) {
                for (Object info : (List<?>) event) {
                    if (info instanceof WorkInfo && !((WorkInfo) info).getState().isFinished()) {
                        return;
                    }
                }
            }
            ViewUtils.close(fragment);
        }
    }
}
