package h;

/** The twilight of the device's last known place: whether it is night, and until when (ms). */
public final class TwilightState {
    public boolean isNight;
    public long nextUpdate;
}
