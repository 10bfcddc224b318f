package notificationcenter;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells the screens that the state behind the notification warning changed (location switched,
 * notification permission given or taken); the value is the time of the change.
 */
public class NotificationLiveData extends MutableLiveData<Long> {
}
