package t3;

import android.media.AudioDeviceInfo;

/** Told when an audio track starts playing on another output device (null when none is known). */
public interface e_2 {
    void onRoutedDeviceChanged(AudioDeviceInfo device);
}
