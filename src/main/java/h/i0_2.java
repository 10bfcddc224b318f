package h;

/** The twilight of the device's last known place: whether it is night, and until when (ms). */
public final class i0_2 {
    public boolean isNight;
    public long nextUpdate;
}
