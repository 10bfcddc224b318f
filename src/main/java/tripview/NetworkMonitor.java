package tripview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

/**
 * Tells a screen whether the device is online: the observer gets true or false on the main thread
 * at once and on each change, until the monitor is stopped.
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    private final Observer<Boolean> observer;
    private final ConnectivityManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private NetworkMonitor(Observer<Boolean> observer, ConnectivityManager manager) {
        this.observer = observer;
        this.manager = manager;
    }

    public static NetworkMonitor create(Observer observer, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkMonitor monitor = new NetworkMonitor(observer, manager);
        monitor.post(isOnline(manager));
        manager.registerDefaultNetworkCallback(monitor);
        return monitor;
    }

    /** Stops telling; a monitor that is null (never made) is left as it is. */
    public static void stop(NetworkMonitor monitor) {
        if (monitor != null) {
            monitor.manager.unregisterNetworkCallback(monitor);
        }
    }

    private static boolean isOnline(ConnectivityManager manager) {
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void post(boolean online) {
        handler.post(() -> observer.onChanged(online));
    }

    @Override
    public void onAvailable(Network network) {
        post(true);
    }

    @Override
    public void onLost(Network network) {
        post(isOnline(manager));
    }
}
