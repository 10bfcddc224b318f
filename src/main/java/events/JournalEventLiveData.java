package events;

import livedata.EventLiveData;

/** The journal's events, shared by the screens of one activity. */
public final class JournalEventLiveData extends EventLiveData<JournalEvent> {
}
