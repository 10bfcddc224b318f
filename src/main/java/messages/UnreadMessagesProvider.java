package messages;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

/** The activity's count of unread messages, shared by its fragments. */
public class UnreadMessagesProvider extends ViewModel {
    private final UnreadMessagesLiveData liveData = new UnreadMessagesLiveData();

    /** The count; with reset, it starts again from none. */
    public UnreadMessagesLiveData getLiveData(boolean reset) {
        if (reset) {
            liveData.setValue(0);
        }
        return liveData;
    }

    public void removeObserver(Observer<? super Integer> observer) {
        liveData.removeObserver(observer);
    }
}
