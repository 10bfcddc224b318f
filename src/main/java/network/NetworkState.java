package network;

import android.content.Context;

/** Whether the device is online. */
public final class NetworkState {
    private NetworkState() {
    }

    public static boolean isConnected(Context context) {
        return CheckInUrlResolver.isReachable(context);
    }
}
