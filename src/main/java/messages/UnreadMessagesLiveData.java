package messages;

import androidx.lifecycle.MutableLiveData;

/** The number of the traveller's unread messages. */
public class UnreadMessagesLiveData extends MutableLiveData<Integer> {
}
