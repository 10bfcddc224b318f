package notificationcenter;

import androidx.lifecycle.ViewModel;

/** The activity's notification state, shared by its fragments. */
public class NotificationProvider extends ViewModel {
    public final NotificationLiveData liveData = new NotificationLiveData();

    /** Called when location or the notification permission may have changed. */
    public void notifyChanged() {
        liveData.postValue(System.currentTimeMillis());
    }
}
