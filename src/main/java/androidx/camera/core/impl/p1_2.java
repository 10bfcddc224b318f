package androidx.camera.core.impl;

/** The app's shared holder of the camera config provider (the app's own class). */
public final class p1_2 {
    public static final p1_2 c = new p1_2();
    public final q1_2 a = new q1_2();
}
