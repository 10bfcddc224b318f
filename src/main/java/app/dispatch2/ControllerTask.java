package app.dispatch2;

import android.os.RemoteException;

/** A message for one controller, sent through its callback with the given sequence number. */
public interface ControllerTask {

    void sendTo(ControllerCallback callback, int sequence) throws RemoteException;
}
