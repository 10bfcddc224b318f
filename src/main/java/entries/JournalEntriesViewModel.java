package entries;

import viewmodel.BaseViewModel;

/** Holds the journal entries' live data; renew gives a new one in place of the current. */
public final class JournalEntriesViewModel extends BaseViewModel {
    private JournalEntriesLiveData liveData;

    @Override
    public JournalEntriesLiveData getLiveData(boolean renew) {
        if (renew || liveData == null) {
            liveData = new JournalEntriesLiveData(context);
        }
        return liveData;
    }
}
