package events;

import viewmodel.BaseViewModel;

/** Holds the journal's event live data; renew gives a new one in place of the current. */
public final class JournalEventViewModel extends BaseViewModel {
    private JournalEventLiveData liveData;

    @Override
    public JournalEventLiveData getLiveData(boolean renew) {
        if (renew || liveData == null) {
            liveData = new JournalEventLiveData();
        }
        return liveData;
    }
}
