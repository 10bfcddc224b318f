package t3;

import android.media.AudioDeviceInfo;

/** Told when an audio track starts playing on another output device (null when none is known). */
public interface RoutedDeviceListener {
    void onRoutedDeviceChanged(AudioDeviceInfo device);
}
