package androidx.camera.core.impl;

/** The app's shared holder of the camera config provider (the app's own class). */
public final class ConfigProviderHolder {
    public static final ConfigProviderHolder INSTANCE = new ConfigProviderHolder();
    public final ConfigCallbackRegistry registry = new ConfigCallbackRegistry();
}
