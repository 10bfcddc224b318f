package session;

/** The remote side of a media session that a controller is connected to. */
public interface SessionBinder extends android.os.IInterface {
}
