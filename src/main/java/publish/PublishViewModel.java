package publish;

import viewmodel.BaseViewModel;

/** Holds the publish state's live data; renew gives a new one in place of the current. */
public final class PublishViewModel extends BaseViewModel {
    private PublishLiveData liveData;

    @Override
    public PublishLiveData getLiveData(boolean renew) {
        if (renew || liveData == null) {
            liveData = new PublishLiveData(context);
        }
        return liveData;
    }
}
