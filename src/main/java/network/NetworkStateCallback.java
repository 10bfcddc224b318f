package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;

/**
 * Follows the default network for a screen, by kind: 3 the chat, which keeps whether it is online
 * and lets a picture be added only then.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final int kind;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NetworkStateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        changed(true);
    }

    @Override
    public void onLost(Network network) {
        changed(false);
    }

    private void changed(boolean online) {
        if (kind != 3) {
            return;
        }
        main.post(() -> {
            Fragment fragment = (Fragment) target;
            View view = fragment.getView();
            if (view != null) {
                View add = view.findViewById(R.id.addBtn);
                if (add != null) {
                    add.setEnabled(online);
                }
            }
        });
    }
}
