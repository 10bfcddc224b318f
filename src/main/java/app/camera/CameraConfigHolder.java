package app.camera;

import androidx.camera.core.impl.ConfigProviderHolder;
import androidx.camera.core.impl.ConfigCallbackRegistry;

import app.callback.ConfigCallback;
import app.settings.model.SettingsEntry;

import com.google.firebase.firestore.t_2;

import app.settings.DownloadSettings;

public abstract class CameraConfigHolder {
    /**
     * volatile, so a value written on another thread is seen by readers without locking.
     */
    public static volatile ConfigCallbackRegistry cameraConfigProvider;

    static {
        // Registers the config callback on the current settings entry once, at class load.
        final ConfigProviderHolder instance = ConfigProviderHolder.INSTANCE;
        final SettingsEntry entry = DownloadSettings.current();
        final t_2 t2 = new t_2(7);
        instance.registry.register(entry, new ConfigCallback(t2, 6));
    }
}
