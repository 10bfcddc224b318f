package app.dispatch2;

import android.os.RemoteException;

import java.util.ArrayList;

/** The session as its service hosts it: the service's connection and the platform session. */
public final class ServiceSession {

    /** Connects a controller to the service. */
    public interface Service {
        void connect(int sequence, ControllerFuture controller) throws RemoteException;
    }

    /** The platform session (impl) and the listeners told when it becomes active. */
    public static final class SessionCompat {
        public final Object impl;
        public final ArrayList<Object> activeListeners = new ArrayList<>();

        public SessionCompat(Object impl) {
            this.impl = impl;
        }
    }

    public final Service service;
    public final SessionCompat sessionCompat;

    public ServiceSession(Service service, SessionCompat sessionCompat) {
        this.service = service;
        this.sessionCompat = sessionCompat;
    }
}
