package subscriptions;

import androidx.fragment.app.FragmentManager;

/** A screen's listener of a fragment result under a key, kept to be cleared later. */
public final class Subscription {
    public final FragmentManager manager;
    public final String key;

    public Subscription(FragmentManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    public void cancel() {
        manager.clearFragmentResultListener(key);
    }
}
