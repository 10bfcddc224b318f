package androidx.camera.core.impl;

import app.callback.ConfigCallback;
import app.settings.model.SettingsEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the config callbacks registered for each settings entry (the app's own class). */
public final class ConfigCallbackRegistry {
    public final Map<SettingsEntry, List<ConfigCallback>> callbacks = new LinkedHashMap<>();

    public synchronized void register(SettingsEntry entry, ConfigCallback callback) {
        callbacks.computeIfAbsent(entry, e -> new ArrayList<>()).add(callback);
    }
}
