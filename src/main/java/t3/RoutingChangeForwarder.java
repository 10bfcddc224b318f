package t3;

import android.media.AudioRouting;
import android.media.AudioTrack;

import app.util3.SwitchableTask;

/** Hands a track's new output device to the listener of the task that watches the track. */
public final class RoutingChangeForwarder implements AudioRouting.OnRoutingChangedListener {
    private final SwitchableTask task;

    public RoutingChangeForwarder(SwitchableTask task) {
        this.task = task;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        if (task.getFirst() == router) {
            ((RoutedDeviceListener) task.getSecond()).onRoutedDeviceChanged(((AudioTrack) router).getRoutedDevice());
        }
    }
}
